/*
 * Expands rows of 16-bit little-endian pixels, in either a 5-5-5 or a 5-6-5 layout, into 4-byte
 * pixels written blue, green, red, then 255. Each field is scaled up to 0..255 by multiplying it
 * by 255 over the field's maximum.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class Rgb16ToRgba extends Rgb16Base {
    @Override
    protected void convertRgb555Line(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.srcLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            for (int x = 0; x < width; x++) {
                int pixelOffset = x * 2;
                int pixel = (src[srcRow + pixelOffset] & 0xff) | ((src[srcRow + pixelOffset + 1] & 0xff) << 8);
                // Bits 10-14 hold red, 5-9 green and 0-4 blue; 8.2258… is 255/31, so field value
                // 31 gives 255.5 before conversion and 16 gives about 132.
                byte red = TypeChecks.toByte(8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d, 14);
                byte green = TypeChecks.toByte(8.225806451612904d * ((pixel & 992) >> 5) + 0.5d, 14);
                byte blue = TypeChecks.toByte(8.225806451612904d * (pixel & 31) + 0.5d, 14);
                dst[dstPos++] = blue;
                dst[dstPos++] = green;
                dst[dstPos++] = red;
                // -1 is the byte 0xFF, so every output pixel is fully opaque.
                dst[dstPos++] = -1;
            }
        }
    }

    @Override
    protected void convertRgb565Line(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.srcLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            for (int x = 0; x < width; x++) {
                int pixelOffset = x * 2;
                int pixel = (src[srcRow + pixelOffset] & 0xff) | ((src[srcRow + pixelOffset + 1] & 0xff) << 8);
                byte red = TypeChecks.toByte(8.225806451612904d * ((pixel & 63488) >> 11) + 0.5d, 14);
                // Green has six bits (5-10) here, so its factor is 255/63, and red takes bits
                // 11-15.
                byte green = TypeChecks.toByte(4.0476190476190474d * ((pixel & 2016) >> 5) + 0.5d, 14);
                byte blue = TypeChecks.toByte(8.225806451612904d * (pixel & 31) + 0.5d, 14);
                dst[dstPos++] = blue;
                dst[dstPos++] = green;
                dst[dstPos++] = red;
                dst[dstPos++] = -1;
            }
        }
    }
}
