/*
 * Expands each 3-byte blue, green, red pixel into a 4-byte red, green, blue, alpha pixel with
 * alpha fixed at 255, one row at a time.
 */
package com.aspose.slides.internal.pixelconvert2;

public class BgrToRgbaConverter extends ColorConverter
{
    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        for (int i = 0; i < dstHeight; i++)
        {
            // Source rows are srcLineSize bytes apart and destination rows dstStride bytes apart,
            // so either side may carry row padding.
            int si = srcOffset + (srcLineSize * i);
            int di = dstOffset + (i * dstStride);

            for (int j = 0; j < dstWidth; j++)
            {
                byte b = src[si++];
                byte g = src[si++];
                byte r = src[si++];

                res[di++] = r;
                res[di++] = g;
                res[di++] = b;
                res[di++] = (byte) 0xff;
            }
        }
    }
}
