/*
 * Maps rows of 16-bit 5-5-5 pixels to palette indices and packs those indices several to a byte.
 * Each pixel is widened to opaque ARGB and looked up in palette, and its index is shifted into
 * bitBuffer, which is written to dst when full or at the row's end.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class Rgb16BitPacker extends IndexedPixelConverter {
    /**
     * Holds a partly filled output byte between pixels; it is reset to 0 after each write, so a
     * row never carries bits into the next one.
     */
    private byte bitBuffer;

    @Override
    protected void convertPixels(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride, int firstShift) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            int shift = firstShift;
            for (int x = 0; x < width; x++) {
                int pixelOffset = x * this.bytesPerUnit;
                // Pixels are little-endian, low byte first, and bytesPerUnit bytes apart.
                int pixel = (src[srcRow + pixelOffset] & 0xff) | ((src[srcRow + pixelOffset + 1] & 0xff) << 8);
                int argb = 0xff000000
                        | TypeChecks.toInt(8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d, 14) << 16
                        | TypeChecks.toInt(8.225806451612904d * ((pixel & 992) >> 5) + 0.5d, 14) << 8
                        | TypeChecks.toInt(8.225806451612904d * (pixel & 31) + 0.5d, 14);
                int index = this.palette.indexOf(argb);
                if (index > this.maxIndex) {
                    index = this.fallbackIndex;
                }
                // Palette indices are packed into bytes from the high bits down.
                this.bitBuffer = (byte) ((this.bitBuffer & 255) | (((byte) (index << shift)) & 255));
                shift -= this.sampleBits;
                if (shift < 0 || x + 1 == width) {
                    shift = this.unusedBits;
                    dst[dstPos++] = this.bitBuffer;
                    this.bitBuffer = 0;
                }
            }
        }
    }
}
