/*
 * Maps each one-byte gray sample to a three-byte pixel: the gray value as luma followed by two
 * chroma bytes of 128, the neutral midpoint.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class GrayToYcc extends PixelConverter {
    public GrayToYcc(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                     Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Reads all of src from index 0 and writes dst from index 0, so dst needs three times
        // src's length; for example, {40} becomes {40, 128, 128}.
        int dstpos = 0;
        for (int x = 0; x < src.length; x++) {
            dst[dstpos++] = src[x];
            dst[dstpos++] = (byte) 128;
            dst[dstpos++] = (byte) 128;
        }
    }
}
