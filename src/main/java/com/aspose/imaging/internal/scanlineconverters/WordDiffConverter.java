/*
 * Undoes horizontal differencing for one 16-bit sample per pixel, replacing each in place with the
 * modulo-65536 sum of itself and the prior sample in the row. The running sum in previous spans
 * calls; onRowStart zeroes it and skipPixels advances it without writing.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class WordDiffConverter extends ScanlineConverter
{
    private final boolean littleEndian;
    private int previous;

    public WordDiffConverter(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // 0x4949 ("II") marks little-endian byte order
        this.littleEndian = byteOrder == 18761;
    }

    @Override
    protected void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count) {
        int sum = this.previous;
        if (this.littleEndian) {
            for (int pixel = 0; pixel < count; pixel++) {
                // Steps 2 bytes per pixel whatever bitsPerPixel is. Example: a running 0x00FF and
                // bytes 0x02 0x01 (0x0102) give 0x0201, written back as 0x01 0x02.
                sum = ((sum & 65535) + (byteStore.get(offset) & 255 | ((byteStore.get(offset + 1) & 255) << 8))) & 65535;
                byteStore.set(offset, (byte) (sum & 65535 & 255));
                byteStore.set(offset + 1, (byte) ((sum & 65535) >> 8));
                offset += 2;
            }
        } else {
            for (int pixel = 0; pixel < count; pixel++) {
                // Big-endian: the byte at offset is the high half.
                sum = ((sum & 65535) + (byteStore.get(offset + 1) & 255 | ((byteStore.get(offset) & 255) << 8))) & 65535;
                byteStore.set(offset + 1, (byte) (sum & 65535 & 255));
                byteStore.set(offset, (byte) ((sum & 65535) >> 8));
                offset += 2;
            }
        }
        pixelsOffset[0] = pixelsOffset[0] + count;
        this.previous = sum;
    }

    @Override
    protected void onRowStart() {
        this.previous = 0;
    }

    /**
     * Computes the same sums as decode with no writes; the byte order is tested per pixel but
     * gives the same result.
     */
    @Override
    protected void skipPixels(ByteStore byteStore, int offset, int bitOffset, int count) {
        int sum = this.previous;
        for (int pixel = 0; pixel < count; pixel++) {
            if (this.littleEndian) {
                sum = ((sum & 65535) + (byteStore.get(offset) & 255 | ((byteStore.get(offset + 1) & 255) << 8))) & 65535;
            } else {
                sum = ((sum & 65535) + (byteStore.get(offset + 1) & 255 | ((byteStore.get(offset) & 255) << 8))) & 65535;
            }
            offset += 2;
        }
        this.previous = sum;
    }
}
