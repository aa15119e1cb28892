/*
 * Writes four-byte CMYK pixels from one source byte per pixel. Because r, g and b all come from
 * that same byte, kMin equals each of them, so C, M and Y are zero in both branches. Only K
 * varies, as 255 minus the byte value.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RgbToCmyk extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        for (int row = 0; row < rows; ++row)
        {
            // Source rows are sourceLineSize bytes apart and advance one byte per pixel. Output
            // rows are outputStride bytes apart and advance four bytes per pixel.
            int rowOffset = sourceX + row * this.sourceLineSize;
            int outIdx = row * outputStride + outputIndex;
            for (int i = 0; i < length; ++i)
            {
                byte gray = source[i + rowOffset];
                double b = 1.0 - (gray & 0xFF) / 255.0;
                double r = 1.0 - (gray & 0xFF) / 255.0;
                double g = 1.0 - (gray & 0xFF) / 255.0;
                // The 1.0 bound keeps kMin within 0..1; with r == g == b it equals one minus the
                // gray fraction.
                double kMin = MathUtils.min(MathUtils.min(MathUtils.min(1.0, r), g), b);

                double c, m, y;
                // Only byte 0 brings kMin within 0.001 of 1; byte 1 already gives about 0.996.
                // This branch avoids dividing by a 1 - kMin that is near zero.
                if (MathUtils.abs(kMin - 1.0) < 0.001)
                {
                    c = 0.0;
                    m = 0.0;
                    y = 0.0;
                }
                else
                {
                    c = (r - kMin) / (1.0 - kMin);
                    m = (g - kMin) / (1.0 - kMin);
                    y = (b - kMin) / (1.0 - kMin);
                }

                // Each channel is clamped to 0..255 before the byte conversion; for gray 128, kMin
                // is about 0.498 and K is written as about 127.
                destination[outIdx++] = ValueConverter.toByte(MathUtils.max(0, MathUtils.min(255, 255 * c)));
                destination[outIdx++] = ValueConverter.toByte(MathUtils.max(0, MathUtils.min(255, 255 * m)));
                destination[outIdx++] = ValueConverter.toByte(MathUtils.max(0, MathUtils.min(255, 255 * y)));
                destination[outIdx++] = ValueConverter.toByte(MathUtils.max(0, MathUtils.min(255, 255 * kMin)));
            }
        }
    }
}
