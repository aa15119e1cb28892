package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 Converter from single-precision source values to gray with alpha (4 bytes per pixel).

 V = source / 255
 A = min(1, V)
 G = (V - A) / (1 - A)
 R = G = B = clamp(255 * G, 0, 255)
 Alpha = clamp(255 * A, 0, 255)
*/
public class FloatToGrayConverter extends PixelRowConverter {

    /**
     Converts one line of the source data into destination data.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int lineSize1) {
        int lineOffset;
        for (int i = 0; i < maxY; i++) {
            lineOffset = sourceOffset + sourceLineSize * i;
            int destOffset2 = i * lineSize1 + destOffset;

            for (int j = 0; j < pixelsCount; j++, destOffset2 += 4) {
                // Scale the source value by 1/255
                double k1 = ByteConverter.readSingle(source, j * 4 + lineOffset) / 255d;
                // k is capped at 1 and becomes the alpha fraction; values above 255 saturate
                // alpha.
                double k = MathUtils.min(1.0, k1);
                // When k is close to 1 the divisor nearly vanishes, so color is forced to 0. For
                // k1 below 1, k equals k1 and c is 0.
                double c = MathUtils.abs(k - 1.0) < 0.001 ? 0.0 : (k1 - k) / (1.0 - k); // (C - K) / (1 - K)

                byte gray;
                // Clamping keeps out-of-range or negative results inside 0..255 before the byte
                // conversion.
                gray = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * c)));
                dest[destOffset2] = gray;
                dest[destOffset2 + 1] = gray;
                dest[destOffset2 + 2] = gray;
                dest[destOffset2 + 3] = ValueConverter.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * k)));
            }
        }
    }
}
