/*
 * Inverts every 16-bit sample of each pixel in place, replacing v with 65535 - v while keeping the
 * sample's byte order. It then moves the destination cursor by lineCount without writing to any
 * destination.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class Int16Inverter extends ScanlineConverter {

    private final int bytesPerRow;
    private final int halfBytesPerRow;
    private final boolean littleEndian;

    /**
     * The last argument is compared with 0x4949 to choose low-byte-first samples; any other value
     * means high byte first.
     */
    public Int16Inverter(int bitsPerPixel, int stride, int height, Rectangle sourceRect, int pixelSizeBytes) {
        super(bitsPerPixel, stride, height, sourceRect.Clone());
        this.bytesPerRow = (bitsPerPixel / 8);
        // "II" byte order mark
        this.littleEndian = (pixelSizeBytes == 0x4949);
        // halfBytesPerRow is the sample count per pixel: 48 bits per pixel gives 6 bytes and 3
        // samples, and with an odd byte count the trailing byte is left as is.
        this.halfBytesPerRow = (bytesPerRow) / 2;
    }

    @Override
    protected void decode(int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        int value;
        if (littleEndian) {
            for (int line = 0; line < lineCount; line++) {
                for (int x = 0; x < halfBytesPerRow; x++) {
                    int pos = sourceOffset + 2 * x;
                    value = ((sourceBuffer.get(pos + 1) & 0xFF) << 8) | (sourceBuffer.get(pos) & 0xFF);
                    // Example: 0x0102 becomes 0xFEFD; the mask keeps the result within 16 bits.
                    value = (65535 - value) & 0xFFFF;
                    sourceBuffer.set(pos + 1, (byte) (value >> 8));
                    sourceBuffer.set(pos, (byte) (value & 0xFF));
                }
                sourceOffset += bytesPerRow;
            }
        } else {
            for (int line = 0; line < lineCount; line++) {
                for (int x = 0; x < halfBytesPerRow; x++) {
                    int pos = sourceOffset + 2 * x;
                    value = ((sourceBuffer.get(pos) & 0xFF) << 8) | (sourceBuffer.get(pos + 1) & 0xFF);
                    value = (65535 - value) & 0xFFFF;
                    sourceBuffer.set(pos, (byte) (value >> 8));
                    sourceBuffer.set(pos + 1, (byte) (value & 0xFF));
                }
                sourceOffset += bytesPerRow;
            }
        }

        destinationIndex[0] += lineCount;
    }
}
