/*
 * Converts rows of one-byte gray pixels to 4-byte cyan, magenta, yellow, black pixels: black is
 * the smallest inverted channel, and the other three are rescaled by 1 - black.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class RgbToCmyk extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            for (int x = 0; x < width; x++) {
                // One source byte per pixel feeds all three channels.
                byte value = src[x + srcRow];
                double blue = 1.0d - ((value & 0xff) / 255.0d);
                double red = 1.0d - ((value & 0xff) / 255.0d);
                double green = 1.0d - ((value & 0xff) / 255.0d);
                // Since all three channels come from the same byte, black equals one minus that byte
                // scaled to 0..1 and cyan, magenta and yellow work out to zero.
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0d, red), green), blue);
                double yellow;
                double magenta;
                double cyan;
                // A source byte of 0 makes black 1, and the division below would then be by zero,
                // so that case writes zeros for cyan, magenta and yellow directly.
                if (MathHelper.abs(black - 1.0d) < 0.001d) {
                    yellow = 0.0d;
                    magenta = 0.0d;
                    cyan = 0.0d;
                } else {
                    cyan = (red - black) / (1.0d - black);
                    magenta = (green - black) / (1.0d - black);
                    yellow = (blue - black) / (1.0d - black);
                }
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * cyan)), 14);
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * magenta)), 14);
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * yellow)), 14);
                // Example: byte 51 gives black 0.8 and writes 0, 0, 0, 204, while byte 0 writes 0,
                // 0, 0, 255.
                dst[dstPos++] = TypeChecks.toByte(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * black)), 14);
            }
        }
    }
}
