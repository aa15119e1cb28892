/*
 * Converts 4-byte CMYK pixels, where 255 means no ink, into 3-byte red, green, blue pixels,
 * clamping each channel to 0 to 255 before the byte conversion.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;

public class CmykToRgbClampConverter extends ColorConverter
{
    @Override
    protected void convertLine(final byte[] src, int srcOffset, int srcOffsetBit, int dstWidth, int dstHeight, final byte[] res, int dstOffset,
            int dstStride)
    {
        srcType.planeCount();

        for (int i = 0; i < dstHeight; i++)
        {
            int si = srcOffset + (sourceLineSize * i);
            int di = dstOffset + (i * dstStride);

            for (int j = 0; j < dstWidth; j++)
            {
                double c = 1.0 - ((src[si++] & 0xff) / 255.0);
                double m = 1.0 - ((src[si++] & 0xff) / 255.0);
                double y = 1.0 - ((src[si++] & 0xff) / 255.0);
                double k = 1.0 - ((src[si++] & 0xff) / 255.0);

                // Example: source bytes (255, 128, 0, 255) give red 255, green about 128 and blue
                // 0, since a black byte of 255 leaves the other channels unscaled.
                res[di++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - c) * (1.0 - k), 0.0, 255.0), 14);
                res[di++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - m) * (1.0 - k), 0.0, 255.0), 14);
                res[di++] = TypeChecks.castToByte(clamp(255.0 * (1.0 - y) * (1.0 - k), 0.0, 255.0), 14);
            }
        }
    }

    /**
     * Returns min for values below min, max for values above max, and d otherwise.
     */
    private static double clamp(double d, double min, double max)
    {
        return d < min ? min : ((d > max) ? max : d);
    }
}
