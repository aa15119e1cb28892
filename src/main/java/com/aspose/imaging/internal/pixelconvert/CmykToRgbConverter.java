/*
 * Reads the first three bytes of each 4-byte pixel, inverts each into a 0..1 ratio and takes their
 * minimum as a black ratio. It then writes four bytes per pixel: the three ratios with black
 * removed and rescaled, followed by the black ratio, each scaled to 0..255.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CmykToRgbConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int y = 0; y < rowCount; y++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * y);
            int destLineOffset = (y * destStride) + destOffset;
            int srcPtr = srcLineStart;

            for (int xPos = 0; xPos < pixelCount; xPos++) {
                byte cyanByte = source[srcPtr++];
                byte magentaByte = source[srcPtr++];
                byte yellowByte = source[srcPtr++];
                srcPtr++;

                // A byte of 255 gives ratio 0 and a byte of 0 gives ratio 1.
                double cyanRatio = 1.0f - (((cyanByte) & 255) / 255.0);
                double magentaRatio = 1.0f - (((magentaByte) & 255) / 255.0);
                double yellowRatio = 1.0f - (((yellowByte) & 255) / 255.0);
                double blackRatio = MathUtils.min(MathUtils.min(MathUtils.min(1.0, cyanRatio), magentaRatio), yellowRatio);

                double red;
                double green;
                double blue;
                // When every ratio is near 1 (all three inputs near 0), the divisor 1 - black
                // would approach zero, so the three channels are forced to 0; input 0,0,0 yields
                // 0,0,0,255.
                if (MathUtils.abs(blackRatio - 1.0f) < 0.001) {
                    red = 0;
                    green = 0;
                    blue = 0;
                } else {
                    // Example: input 255,0,0 gives ratios 0,1,1 and black 0, so the outputs are
                    // 0,255,255,0.
                    red = (cyanRatio - blackRatio) / (1.0f - blackRatio);
                    green = (magentaRatio - blackRatio) / (1.0f - blackRatio);
                    blue = (yellowRatio - blackRatio) / (1.0f - blackRatio);
                }

                // Each value is clamped to 0..255 before it is converted to a byte.
                dest[destLineOffset++] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (red))));
                dest[destLineOffset++] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (green))));
                dest[destLineOffset++] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (blue))));
                dest[destLineOffset++] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * (blackRatio))));
            }
        }
    }
}
