/*
 * Turns three-byte pixels into two-byte pairs of gray followed by 0xFF.
 */
package com.aspose.imaging.internal.pixelconvert;

class RgbToGrayAlphaConverter extends PixelRowConverter {

    /**
     * @inheritdoc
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
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            // Output rows are dstStride apart, and each pixel writes two bytes.
            int dp = y * dstStride + dstOffset;

            for (int x = 0, k = 0; x < width; ++x, k += 3) {
                // The byte at k+2 is weighted as red and the byte at k as blue.
                int r = src[sp + k + 2] & 0xFF;
                int g = src[sp + k + 1] & 0xFF;
                int b = src[sp + k] & 0xFF;
                int v = 2126 * r + 7152 * g + 722 * b;
                // The weights are scaled by 10000 and the result rounds half up, so 255, 255, 255
                // gives 2550000, exactly 255.
                int iv = v / 10000 + ((v % 10000) >= 5000 ? 1 : 0);

                dst[dp++] = (byte) iv;
                dst[dp++] = (byte) 0xFF;
            }
        }
    }
}
