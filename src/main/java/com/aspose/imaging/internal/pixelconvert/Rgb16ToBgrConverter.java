/*
 * Expands 16-bit 555 or 565 pixels into three output bytes per pixel, leaving the bit unpacking to
 * Rgb16Codec and writing red, then green, then blue.
 */
package com.aspose.imaging.internal.pixelconvert;

class Rgb16ToBgrConverter extends Rgb16Converter {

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
        // One Rgb holder is reused for every pixel, and each unpack overwrites its fields.
        Rgb16Codec.Rgb p = new Rgb16Codec.Rgb();
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            for (int x = 0, k = 0; x < width; ++x, k += 2) {
                // Each pixel is two bytes, low byte first, so bytes 0x1F, 0x7C give 0x7C1F.
                int v = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                Rgb16Codec.unpackRgb555(v, p);
                dst[dp++] = (byte) (p.red);
                dst[dp++] = (byte) (p.green);
                dst[dp++] = (byte) (p.blue);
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
            // Source rows are sourceLineSize bytes apart and destination rows dstStride bytes
            // apart, so padding on either side is skipped.
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            for (int x = 0, k = 0; x < width; ++x, k += 2) {
                int v = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8);
                // Only the unpack call differs from convert555; the output layout is the same.
                Rgb16Codec.unpackRgb565(v, p);
                dst[dp++] = (byte) (p.red);
                dst[dp++] = (byte) (p.green);
                dst[dp++] = (byte) (p.blue);
            }
        }
    }
}
