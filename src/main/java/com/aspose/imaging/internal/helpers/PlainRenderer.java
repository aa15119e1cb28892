/*
 * Writes a drawn bitmap back over a region of a raster image. writeRegion points this buffer's
 * bounds and pixel array at the given rectangle and array and passes the bitmap with that array to
 * BitmapPixels.readPixels. It then runs RectangleProcessor over the rectangle with itself as
 * listener.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.bitmaps.BitmapPixels;
import com.aspose.imaging.internal.graphics.Bitmap;

public class PlainRenderer extends PixelBufferBase {

    public PlainRenderer(RasterImage image) {
        super(image);
    }

    @Override
    public void writeRegion(Rectangle rectangle, Bitmap bitmap, int[] argbArray) {
        setBounds(rectangle);
        setPixels(argbArray);
        BitmapPixels.readPixels(bitmap, argbArray);
        RectangleProcessor.processWithListener(rectangle, this, image);
    }
}
