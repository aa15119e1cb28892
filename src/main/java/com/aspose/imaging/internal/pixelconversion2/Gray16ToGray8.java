/*
 * Reduces two-byte gray samples to one byte each by keeping the first byte of every pair and
 * dropping the second.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;

public class Gray16ToGray8 extends PixelConverter {
    public Gray16ToGray8(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                         Rectangle2 rectangle, RenderSettings dl, int zorder) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
    }

    @Override
    protected void convertLine(byte[] src, int srcLineOffet, int srcX, int width, int srcLineSize, byte[] dst, int dstOffset, int dstLineSize) {
        // Walks all of src from index 0 and fills dst from index 0, so dst needs at least half of
        // src's length; for example, {0x12,0x34,0x56,0x78} gives {0x12,0x56}.
        int dstpos = 0;
        for (int x = 0; x < src.length; x += 2) {
            dst[dstpos++] = src[x];
        }
    }
}
