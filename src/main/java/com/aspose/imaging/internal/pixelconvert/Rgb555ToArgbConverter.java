/*
 * Unpacks 555 pixels through Rgb16Codec into four bytes each: red, green, blue, then 0xFF.
 */
package com.aspose.imaging.internal.pixelconvert;

class Rgb555ToArgbConverter extends PixelRowConverter {

    private final static int MAX_INDEX = 2;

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
            // dp restarts at each destination row, dstStride bytes apart.
            int dp = y * dstStride + dstOffset;
            for (int x = 0, k = 0; x < width; ++x, k += 2) {
                // Each pixel is two bytes, low byte first, and k advances by two.
                int v = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb555(v, p);
                dst[dp++] = (byte) p.red;
                dst[dp++] = (byte) p.green;
                dst[dp++] = (byte) p.blue;
                // The fourth byte is 0xFF for every pixel, regardless of the source bits.
                dst[dp++] = (byte) 0xFF;
            }
        }
    }
}
