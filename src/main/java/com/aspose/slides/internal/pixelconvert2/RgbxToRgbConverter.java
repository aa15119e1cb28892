/*
 * Drops the fourth byte of each 4-byte pixel, copying the first three unchanged into 3-byte
 * pixels, one row at a time.
 */
package com.aspose.slides.internal.pixelconvert2;

public class RgbxToRgbConverter extends ColorConverter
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
                // si stays at the row start; pixel j is read at si + 4 * j while di steps through
                // the output.
                byte r = src[si + 4 * j + 0];
                byte g = src[si + 4 * j + 1];
                byte b = src[si + 4 * j + 2];

                res[di++] = r;
                res[di++] = g;
                res[di++] = b;
            }
        }
    }
}
