/*
 * Turns rows of CMYK pixels, with an optional fifth alpha byte, into 4-byte pixels written blue,
 * green, red, alpha.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class CmykToArgb extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // A fifth plane carries alpha.
        boolean hasAlpha = this.sourceFormat.planeCount() == 5;
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                // The 1.0 - value here and the 1.0 - value in the output formulas cancel, so each
                // colour byte is 255 × (channel byte / 255) × (black byte / 255); for example,
                // yellow byte 255 and black byte 128 give about 128 for the first output byte.
                double cyan = 1.0d - (src[srcPos++] & 0xff) / 255.0d;
                double magenta = 1.0d - (src[srcPos++] & 0xff) / 255.0d;
                double yellow = 1.0d - (src[srcPos++] & 0xff) / 255.0d;
                double black = 1.0d - (src[srcPos++] & 0xff) / 255.0d;
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - yellow) * (1.0d - black))), 14);
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - magenta) * (1.0d - black))), 14);
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - cyan) * (1.0d - black))), 14);
                // Without an alpha plane every pixel gets opaque alpha 255; with one, the byte
                // after black is read and copied through.
                dst[dstPos++] = (byte) (hasAlpha ? src[srcPos++] : 255);
            }
        }
    }
}
