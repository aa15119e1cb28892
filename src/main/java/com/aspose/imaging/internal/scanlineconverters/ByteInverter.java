/*
 * Inverts every byte of each pixel in place, replacing b with 255 - b, and moves the destination
 * cursor by lineCount without writing to any destination.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class ByteInverter extends ScanlineConverter {
    private final int bytesPerRow;

    public ByteInverter(int bitsPerPixel, int stride, int height, Rectangle sourceRect) {
        super(bitsPerPixel, stride, height, sourceRect.Clone());
        // bytesPerRow is bitsPerPixel / 8 and serves as both the inner loop length and the step
        // per pixel.
        this.bytesPerRow = bitsPerPixel / 8;
    }

    @Override
    protected void decode(int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        for (int line = 0; line < lineCount; line++) {
            for (int x = 0; x < bytesPerRow; x++) {
                // Example: 0x00 becomes 0xFF and 0x30 becomes 0xCF.
                sourceBuffer.set(sourceOffset + x, (byte) (255 - (sourceBuffer.get(sourceOffset + x) & 0xFF)));
            }
            sourceOffset += bytesPerRow;
        }

        destinationIndex[0] += lineCount;
    }
}
