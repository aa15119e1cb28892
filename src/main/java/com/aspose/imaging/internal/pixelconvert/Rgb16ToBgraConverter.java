/*
 * Expands 16-bit 555 or 565 pixels into four bytes each, unpacked by Rgb16Codec and written as
 * blue, green, red and a fixed 0xFF in the fourth byte.
 */
package com.aspose.imaging.internal.pixelconvert;

class Rgb16ToBgraConverter extends Rgb16Converter {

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
        // A single Rgb holder is refilled by each unpack call rather than allocated per pixel.
        Rgb16Codec.Rgb p = new Rgb16Codec.Rgb();
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            for (int x = 0; x < width; ++x) {
                // k is the byte offset of pixel x within the source row, at two bytes per pixel.
                int k = x * 2;
                int v = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb555(v, p);
                dst[dp++] = (byte) (p.blue);
                dst[dp++] = (byte) (p.green);
                dst[dp++] = (byte) (p.red);
                // The fourth byte is set to 0xFF for every pixel, whatever the source value.
                dst[dp++] = (byte) 0xFF;
            }
        }
    }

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
        Rgb16Codec.Rgb p = new Rgb16Codec.Rgb();
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            // Output rows start dstStride bytes apart, and each pixel advances dp by four.
            int dp = y * dstStride + dstOffset;
            for (int x = 0; x < width; ++x) {
                int k = x * 2;
                int v = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb565(v, p);
                dst[dp++] = (byte) (p.blue);
                dst[dp++] = (byte) (p.green);
                dst[dp++] = (byte) (p.red);
                dst[dp++] = (byte) 0xFF;
            }
        }
    }
}
