/*
 * Undoes byte-wise horizontal differencing in place: each byte of a pixel becomes the modulo-256
 * sum of itself and the same byte of the previous decoded pixel. The running sums in previous
 * carry across decode and skipPixels calls within a row, and onRowStart clears them, so pixels
 * skipped before a clip still feed the values decoded after it.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

import java.util.Arrays;

public class ByteDiffConverter extends ScanlineConverter
{
    private final byte[] previous;
    private final int bytesPerPixel;

    public ByteDiffConverter(int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Assumes whole-byte pixels; bitOffset is ignored in both decode and skipPixels.
        this.bytesPerPixel = bitsPerPixel / 8;
        this.previous = new byte[this.bytesPerPixel];
    }

    @Override
    protected void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count) {
        int[] sums = new int[this.bytesPerPixel];
        for (int index = 0; index < this.bytesPerPixel; index++) {
            sums[index] = this.previous[index] & 255;
        }
        for (int pixel = 0; pixel < count; pixel++) {
            for (int index = 0; index < this.bytesPerPixel; index++) {
                // Example: a running value of 250 plus a stored 10 gives 260, wrapped to 4 by the
                // byte cast.
                byte sum = (byte) (((byte) (byteStore.get(offset + index) & 255)) + sums[index]);
                sums[index] = sum & 255;
                byteStore.set(offset + index, (byte) sums[index]);
            }
            offset += this.bytesPerPixel;
        }
        pixelsOffset[0] = pixelsOffset[0] + count;
        for (int index = 0; index < this.bytesPerPixel; index++) {
            this.previous[index] = (byte) sums[index];
        }
    }

    @Override
    protected void onRowStart() {
        Arrays.fill(this.previous, (byte) 0);
    }

    /**
     * Computes the same sums as decode but leaves the store unchanged and does not move
     * pixelsOffset.
     */
    @Override
    protected void skipPixels(ByteStore byteStore, int offset, int bitOffset, int count) {
        int[] sums = new int[this.bytesPerPixel];
        for (int index = 0; index < this.bytesPerPixel; index++) {
            sums[index] = this.previous[index] & 255;
        }
        for (int pixel = 0; pixel < count; pixel++) {
            for (int index = 0; index < this.bytesPerPixel; index++) {
                byte sum = (byte) (((byte) (byteStore.get(offset + index) & 255)) + sums[index]);
                sums[index] = sum & 255;
            }
            offset += this.bytesPerPixel;
        }
        for (int index = 0; index < this.bytesPerPixel; index++) {
            this.previous[index] = (byte) sums[index];
        }
    }
}
