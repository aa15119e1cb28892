/*
 * Pairs each one-byte gray sample with an opaque alpha of 255.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayToGrayAlpha extends PixelConverter {
    public GrayToGrayAlpha(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                           Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Converts all of src from index 0 and writes dst from index 0, so dst must hold twice
        // src's length; for example, {10, 20} becomes {10, 255, 20, 255}.
        int dstpos = 0;
        for (int x = 0; x < src.length; x++) {
            dst[dstpos] = src[x];
            dst[dstpos + 1] = (byte) 255;
            dstpos += 2;
        }
    }
}
