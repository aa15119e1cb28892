/*
 * Packs 4-byte pixels into 16-bit 5-5-5 values written low byte first, using only the first three
 * bytes of each source pixel.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class Rgb555Packer extends ColorConverter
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
                byte cb1 = src[si + 4 * j + 0];
                byte cb2 = src[si + 4 * j + 1];
                byte cb3 = src[si + 4 * j + 2];

                // Dividing by 255/31 and adding 0.5 scales 0 to 255 down to 0 to 31; 255 gives
                // 31.5 and 128 about 16.06 before the int conversion.
                double pxR4 = (cb1 & 0xff) / (255.0 / 31);
                double pxG4 = (cb2 & 0xff) / (255.0 / 31);
                double pxB4 = (cb3 & 0xff) / (255.0 / 31);
                // 5 bits per channel, written little-endian
                int pixel = (0x1f & TypeChecks.castToInt(pxR4 + 0.5, 14)) |
                        (0x1f & TypeChecks.castToInt(pxG4 + 0.5, 14)) << 5 |
                        (0x1f & TypeChecks.castToInt(pxB4 + 0.5, 14)) << 10;
                // The first source byte lands in bits 0 to 4 and the third in bits 10 to 14; bit
                // 15 stays 0.
                res[di++] = (byte) (pixel & 0xff);
                res[di++] = (byte) ((pixel & 0xff00) >> 8);
            }
        }
    }
}
