/*
 * Turns 4-byte CMYK pixels, where a byte of 255 means no ink, into one gray byte each by first
 * forming red, green and blue in 0 to 255 and then taking their weighted sum.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykGrayConverter extends ColorConverter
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
                // Each value is inverted, so 255 * (1 - c) * (1 - k) equals source byte c times
                // source byte k over 255; all bytes 255 give white and gray 255.
                double c = 1.0 - ((src[si++] & 0xff) / 255.0);
                double m = 1.0 - ((src[si++] & 0xff) / 255.0);
                double y = 1.0 - ((src[si++] & 0xff) / 255.0);
                double k = 1.0 - ((src[si++] & 0xff) / 255.0);

                double r = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                double g = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                double b = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                // luminance with Rec. 709 weights
                res[di++] = TypeChecks.castToByte(0.2126 * r + 0.7152 * g + 0.0722 * b, 14);
            }
        }
    }
}
