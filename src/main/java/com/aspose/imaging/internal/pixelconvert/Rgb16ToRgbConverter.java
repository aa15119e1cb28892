/*
 * Expands 16-bit 555 or 565 pixels to three bytes each by scaling every channel field to 0..255,
 * writing blue, green, red.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

class Rgb16ToRgbConverter extends Rgb16Converter {

    /**
     * @inheritdoc
     */
    @Override
    protected void convert555(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            for (int x = 0; x < width; ++x) {
                // Each pixel is two source bytes, low byte first.
                int k = x * 2;
                int source = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                // The 555 layout puts red in bits 10-14, green in 5-9 and blue in 0-4. Each field
                // is scaled by 255/31 and 0.5 is added before the byte conversion, so field 31
                // becomes 255.5 and field 0 stays 0.5.
                byte red = ValueConverter.toUnsignedByte((255.0 / 0x001F) * ((source & 0x7C00) >> 10) + 0.5);
                byte green = ValueConverter.toUnsignedByte((255.0 / 0x001F) * ((source & 0x03E0) >> 5) + 0.5);
                byte blue = ValueConverter.toUnsignedByte((255.0 / 0x001F) * ((source & 0x001F) >> 0) + 0.5);

                dst[dp++] = blue;
                dst[dp++] = green;
                dst[dp++] = red;
            }
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void convert565(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            // Destination rows are dstStride apart, and each pixel writes three bytes.
            int dp = y * dstStride + dstOffset;
            for (int x = 0; x < width; ++x) {
                int k = x * 2;
                int source = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                // The 565 layout puts red in bits 11-15, green as six bits in 5-10 scaled by
                // 255/63, and blue in 0-4. A green field of 63 gives 255.5, the same as a 5-bit
                // field of 31.
                byte red = ValueConverter.toUnsignedByte((255.0 / 0x001F) * ((source & 0xF800) >> 11) + 0.5);
                byte green = ValueConverter.toUnsignedByte((255.0 / 0x003F) * ((source & 0x07E0) >> 5) + 0.5);
                byte blue = ValueConverter.toUnsignedByte((255.0 / 0x001F) * ((source & 0x001F) >> 0) + 0.5);

                dst[dp++] = blue;
                dst[dp++] = green;
                dst[dp++] = red;
            }
        }
    }
}
