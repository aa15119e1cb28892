/*
 * Packs three-byte pixels into two-byte values with three 5-bit fields.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

class Rgb24ToRgb565Converter extends PixelRowConverter {

    private static final int MASK_5BIT = 0x001F;
    private static final int BYTES_PER_PIXEL = 3;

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
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            int k = 0;
            // k steps three source bytes per pixel while dp steps two.
            for (int x = 0; x < width; ++x, k += BYTES_PER_PIXEL) {
                byte r = src[sp + k + 0];
                byte g = src[sp + k + 1];
                byte b = src[sp + k + 2];

                // The third source byte fills bits 0-4, the second bits 5-9 and the first bits
                // 10-14. Each is divided by 255/31 and masked to 5 bits.
                int red = MASK_5BIT & ValueConverter.toInt((b & 0xFF) / (255.0 / 0x001F) + 0.5);
                int green = MASK_5BIT & ValueConverter.toInt((g & 0xFF) / (255.0 / 0x001F) + 0.5);
                int blue = MASK_5BIT & ValueConverter.toInt((r & 0xFF) / (255.0 / 0x001F) + 0.5);
                // E.g. first byte 255 and the others 0 give 31 << 10 = 0x7C00, written as 0x00
                // then 0x7C, low byte first.
                int pixel = red | green << 5 | blue << 10;

                dst[dp++] = (byte)((pixel & 0x00FF) >> 0);
                dst[dp++] = (byte)((pixel & 0xFF00) >> 8);
            }
        }
    }
}
