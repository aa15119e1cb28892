package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CmykToRgbaConverter extends PixelRowConverter {
    /**
     * Converts Cmyk directly to Rgba format
     *
     * @param src The source bytes
     * @param srcOffset The start offset align at 1st scan line
     * @param srcX The source x
     * @param width The width to process
     * @param height The height
     * @param dst The destination buffer
     * @param dstOffset The destination offset
     * @param dstStride The destination stride
     */
    @Override
    protected void convertLine(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {
        // Reads three source bytes per pixel and writes four.
        for (int i = 0; i < height; i++) {
            int offset = srcOffset + sourceLineSize * i;
            int offsetNative = i * dstStride + dstOffset;
            int startIndex = offset;
            for (int j = 0; j < width; j++) {
                // Do conversion
                double cyan = (1.0 - (double) (src[startIndex++] & 0xFF) / 255.0);
                double magenta = (1.0 - (double) (src[startIndex++] & 0xFF) / 255.0);
                double yellow = (1.0 - (double) (src[startIndex++] & 0xFF) / 255.0);

                // The smallest inverted value, capped at 1.0, is taken as black.
                double black = MathUtils.min(MathUtils.min(MathUtils.min(1.0, cyan), magenta), yellow);
                double red;
                double green;
                double blue;
                // When black is about 1.0, the divisor would be near zero, so all three channels
                // are set to 0.
                if (MathUtils.abs(black - 1.0) < 0.001) {
                    red = 0.0;
                    green = 0.0;
                    blue = 0.0;
                } else {
                    // For example, cyan 0.6 and black 0.2 give (0.6 - 0.2) / 0.8 = 0.5, which is
                    // written as 127.5.
                    red = (cyan - black) / (1.0 - black);
                    green = (magenta - black) / (1.0 - black);
                    blue = (yellow - black) / (1.0 - black);
                }

                // write converted color
                dst[offsetNative++] = ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, (255.0 * red))));
                dst[offsetNative++] = ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, (255.0 * green))));
                dst[offsetNative++] = ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, (255.0 * blue))));
                // The fourth byte comes from the black value, clamped to 0..255.
                dst[offsetNative++] = ValueConverter.toUnsignedByte(MathUtils.max(0.0, MathUtils.min(255.0, (255.0 * black))));
            }
        }
    }
}
