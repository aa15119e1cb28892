/*
 * Turns two-byte gray samples into three-byte pixels: the first byte of each pair becomes the luma
 * byte, and both chroma bytes are set to 128, the neutral midpoint.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class Gray16ToYcc extends PixelConverter {
    public Gray16ToYcc(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                       Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        int dstpos = 0;
        // Covers all of src from index 0, so dst needs 3 bytes per source pair, which is 1.5 times
        // src's length.
        for (int x = 0; x < src.length; x += 2) {
            dst[dstpos++] = src[x];
            dst[dstpos++] = (byte) 128;
            dst[dstpos++] = (byte) 128;
        }
    }
}
