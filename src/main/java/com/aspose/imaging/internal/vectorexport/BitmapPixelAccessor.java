/*
 * Reads and writes ARGB pixel rectangles through the bitmap's BufferedImage; getRGB and setRGB
 * copy rows to or from the caller's buffer starting at index 0, with a scan width equal to the
 * region width.
 */
package com.aspose.imaging.internal.vectorexport;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Internal helper class which encapsulates the logic for getting and setting the pixels of an image.
 */
public final class BitmapPixelAccessor {
	private BitmapPixelAccessor() {
	}

    /**
     * The buffer must hold at least width*height ints for the whole image.
     */
    public static void getPixels(Bitmap bitmap, int[] buffer) {
        getPixelRegion(bitmap, buffer, new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    /**
     * For a 10x4 region the buffer needs 40 ints; region pixel (x, y) lands at index (y - regionY)
     * * 10 + (x - regionX).
     */
    public static void getPixelRegion(Bitmap bitmap, int[] buffer, Rectangle region) {
        final int w = region.getWidth();
        bitmap.getBufferedImage().getRGB(region.getX(), region.getY(), w, region.getHeight(), buffer, 0, w);
    }

    public static void setPixelRegion(Bitmap bitmap, int[] buffer, Rectangle region, IColorPalette palette) {
        final int w = region.getWidth();
        bitmap.getBufferedImage().setRGB(region.getX(), region.getY(), w, region.getHeight(), buffer, 0, w);
    }
}
