/*
 * Converts 3-byte pixels to 4-byte CMYK by inverting each byte into an ink amount, moving the
 * shared part into black and rescaling the remaining inks.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class Type3Font extends ColorConverter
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
                double cyan = 1.0 - ((src[si++] & 0xff) / 255.0);
                double magenta = 1.0 - ((src[si++] & 0xff) / 255.0);
                double yellow = 1.0 - ((src[si++] & 0xff) / 255.0);
                // black is the common part of the three inks
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);
                // When black is about 1 the division below would be by nearly zero, so the other
                // inks are set to 0 instead.
                if (MathHelper.abs(black - 1.0) < 0.001)
                {
                    cyan = 0;
                    magenta = 0;
                    yellow = 0;
                }
                else
                {
                    // Example: source bytes (255, 128, 0) give inks 0, about 0.5 and 1 with black
                    // 0, so output is about 0, 127, 255, 0; source (64, 64, 64) gives black about
                    // 0.75 and no other ink.
                    cyan = (cyan - black) / (1.0 - black);
                    magenta = (magenta - black) / (1.0 - black);
                    yellow = (yellow - black) / (1.0 - black);
                }

                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan)), 14);
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta)), 14);
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow)), 14);
                res[di++] = TypeChecks.castToByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * black)), 14);
            }
        }
    }
}
