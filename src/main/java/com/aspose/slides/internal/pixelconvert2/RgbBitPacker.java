/*
 * Maps rows of 3-byte red, green, blue pixels to palette indices and packs the indices several to
 * a byte through bitBuffer.
 */
package com.aspose.slides.internal.pixelconvert2;

public class RgbBitPacker extends IndexedPixelConverter {
    private byte bitBuffer;

    @Override
    protected void convertPixels(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride, int firstShift) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            int shift = firstShift;
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                int argb = 0xff000000 | (src[srcPos++] & 0xff) << 16 | (src[srcPos++] & 0xff) << 8 | src[srcPos++] & 0xff;
                int index = this.palette.indexOf(argb);
                if (index > this.maxIndex) {
                    index = this.fallbackIndex;
                }
                // Palette indices are packed into bytes from the high bits down.
                this.bitBuffer = (byte) ((this.bitBuffer & 255) | (((byte) (index << shift)) & 255));
                shift -= this.sampleBits;
                // Example with sampleBits 4 and shift starting at 4: the first index fills the
                // high nibble and shift drops to 0, then the second fills the low nibble and shift
                // drops to -4, so the byte is written. With an odd row width, the last half-filled
                // byte is written as well.
                if (shift < 0 || x + 1 == width) {
                    shift = this.unusedBits;
                    dst[dstPos++] = this.bitBuffer;
                    this.bitBuffer = 0;
                }
            }
        }
    }
}
