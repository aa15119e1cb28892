/*
 * Converts 16-bit pixels, always unpacked as 555, into one 8-bit gray byte each.
 */
package com.aspose.imaging.internal.pixelconvert;

class Rgb16ToGrayConverter extends PixelRowConverter {

    private final static int LIMIT = 2;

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
        Rgb16Codec.Rgb p = new Rgb16Codec.Rgb();
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;

            for (int x = 0, k = 0; x < width; ++x, k += 2) {
                int w = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb555(w, p);

                // The luma weights 0.2126, 0.7152 and 0.0722 are scaled by 10000 to keep the sum
                // in integers. The next line rounds half up, e.g. green 100 alone gives 715200, so
                // 71 with remainder 5200 becomes 72.
                int v = 2126 * p.red + 7152 * p.green + 722 * p.blue;
                int iv = v / 10000 + ((v % 10000) >= 5000 ? 1 : 0);
                dst[dp++] = (byte) iv;
            }
        }
    }
}
