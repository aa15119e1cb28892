/*
 * Converts 4-byte CMYK pixels, where 255 means no ink, into 3-byte pixels written blue, green,
 * red, each channel clamped to 0 to 255.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykToRgbConverter extends ColorConverter
{
    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        // rowStart advances by srcLineSize per row, so each row is read from its own start even
        // when rows carry padding.
        int rowStart = srcOffset;

        for (int i = 0; i < dstHeight; i++)
        {
            int di = dstOffset + (i * dstStride);
            int si = rowStart;

            for (int j = 0; j < dstWidth; j++)
            {
                double c = 1.0 - ((src[si++] & 0xff) / 255.0);
                double m = 1.0 - ((src[si++] & 0xff) / 255.0);
                double y = 1.0 - ((src[si++] & 0xff) / 255.0);
                double k = 1.0 - ((src[si++] & 0xff) / 255.0);
                // The yellow term comes first, so the first output byte is blue, followed by green
                // from magenta and red from cyan.
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14);
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14);
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14);
            }

            rowStart += srcLineSize;
        }
    }
}
