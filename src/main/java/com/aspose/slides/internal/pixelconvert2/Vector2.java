/*
 * Copies each 3-byte pixel unchanged and appends a fourth byte of 255, producing 4-byte pixels row
 * by row.
 */
package com.aspose.slides.internal.pixelconvert2;

public class Vector2 extends ColorConverter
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
                // Bytes keep their source order with no channel swap; only the fourth output byte
                // is new.
                byte b1 = src[si + 3 * j + 0];
                byte b2 = src[si + 3 * j + 1];
                byte b3 = src[si + 3 * j + 2];

                res[di++] = b1;
                res[di++] = b2;
                res[di++] = b3;
                res[di++] = (byte) 0xff;
            }
        }
    }
}
