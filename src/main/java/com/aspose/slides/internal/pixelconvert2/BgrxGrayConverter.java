/*
 * Reduces 4-byte blue, green, red, padding pixels to one gray byte each, using the weights 0.2126,
 * 0.7152 and 0.0722 on red, green and blue.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class BgrxGrayConverter extends ColorConverter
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
                byte b = src[si++];
                byte g = src[si++];
                byte r = src[si++];
                // Skips the fourth byte so si lands on the next pixel's blue byte.
                si++;
                res[di++] = TypeChecks.castToByte(0.2126 * (r & 0xff) + 0.7152 * (g & 0xff) + 0.0722 * (b & 0xff), 14);
            }
        }
    }
}
