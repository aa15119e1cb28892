/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, into 3-byte pixels written blue, green, red,
 * scaling each 5-bit field to 0 to 255.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class EffectEntry extends ColorConverter
{
    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        for (int i = 0; i < dstHeight; i++)
        {
            int si = srcOffset + (sourceLineSize * i);
            int di = dstOffset + (i * dstStride);

            for (int j = 0; j < dstWidth; j++)
            {
                // little-endian 5-5-5 pixel
                int val = (src[si + 2 * j] & 0xff) | ((src[si + 2 * j + 1] & 0xff) << 8);

                // Bits 10 to 14 are red, 5 to 9 green and 0 to 4 blue; the top bit is ignored.
                // With the +0.5, field 0 becomes 0.5 and field 31 becomes 255.5 before the byte
                // conversion.
                byte r = TypeChecks.castToByte(255.0 / 31.0 * ((val & 0x7c00) >> 10) + 0.5, 14);
                byte g = TypeChecks.castToByte(255.0 / 31.0 * ((val & 0x3e0) >> 5) + 0.5, 14);
                byte b = TypeChecks.castToByte(255.0 / 31.0 * ((val & 0x1f)) + 0.5, 14);
                
                res[di++] = b;
                res[di++] = g;
                res[di++] = r;
            }
        }
    }
}
