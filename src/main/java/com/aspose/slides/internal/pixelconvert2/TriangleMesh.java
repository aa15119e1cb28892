/*
 * Expands one-byte gray pixels into 4-byte pixels by copying the gray value into the first three
 * bytes and setting the fourth to 255.
 */
package com.aspose.slides.internal.pixelconvert2;

public class TriangleMesh extends ColorConverter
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
                // A gray of 100 yields 100, 100, 100, 255.
                byte val = src[si + j];
                res[di++] = val;
                res[di++] = val;
                res[di++] = val;
                res[di++] = (byte) 0xff;
            }
        }
    }
}
