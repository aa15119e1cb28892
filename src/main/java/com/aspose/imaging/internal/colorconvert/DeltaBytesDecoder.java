/*
 * Undoes delta coding on pixels of four 8-bit samples: each source byte is added to a running
 * per-channel sum modulo 256, and the four sums are packed into one int per pixel. The sums
 * persist in fields between convertPixels and skipPixels calls within a row, and startRow zeroes
 * them.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class DeltaBytesDecoder extends ViewSettings {
    private byte runningByte0;
    private byte runningByte1;
    private byte runningByte2;
    private byte runningByte3;

    public DeltaBytesDecoder(int bitsPerPixel, int stride, int height, Rectangle sourceRect) {
        super(bitsPerPixel, stride, height, sourceRect.Clone());
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        int[] destBufferInt32 = ValueConverter.checkedCast(destinationBuffer, int[].class);

        // The stored sums are signed bytes, so masking with 0xFF turns them back into 0..255
        // before any addition.
        int sumByte0 = runningByte0 & 0xFF;
        int sumByte1 = runningByte1 & 0xFF;
        int sumByte2 = runningByte2 & 0xFF;
        int sumByte3 = runningByte3 & 0xFF;

        for (int line = 0; line < lineCount; line++) {
            // The cast and mask wrap each sum into 0..255: a running 250 plus a source byte of 10
            // gives 4.
            sumByte0 = (byte) ((sumByte0 + (sourceBuffer.get(sourceOffset) & 0xFF))) & 0xFF;
            sumByte1 = (byte) ((sumByte1 + (sourceBuffer.get(sourceOffset + 1)) & 0xFF)) & 0xFF;
            sumByte2 = (byte) ((sumByte2 + (sourceBuffer.get(sourceOffset + 2)) & 0xFF)) & 0xFF;
            sumByte3 = (byte) ((sumByte3 + (sourceBuffer.get(sourceOffset + 3)) & 0xFF)) & 0xFF;

            // The fourth sum lands in the top byte and the first, second and third in bits 16, 8
            // and 0; the cursor in destinationIndex[0] moves one slot per pixel.
            destBufferInt32[destinationIndex[0]++] = (sumByte3 << 24) | (sumByte0 << 16) | (sumByte1 << 8) | sumByte2;

            sourceOffset += bytesPerPixel;
        }

        runningByte0 = (byte) sumByte0;
        runningByte1 = (byte) sumByte1;
        runningByte2 = (byte) sumByte2;
        runningByte3 = (byte) sumByte3;
    }

    @Override
    protected void startRow() {
        runningByte0 = 0;
        runningByte1 = 0;
        runningByte2 = 0;
        runningByte3 = 0;
    }

    @Override
    protected void skipPixels(ByteStore sourceBuffer, int sourceOffset, int sourceStride, int pixelCount) {
        // Advances the sums over pixelCount pixels without writing output, so later pixels in the
        // row still add onto the correct totals.
        int sumByte0 = runningByte0 & 0xFF;
        int sumByte1 = runningByte1 & 0xFF;
        int sumByte2 = runningByte2 & 0xFF;
        int sumByte3 = runningByte3 & 0xFF;

        for (int line = 0; line < pixelCount; line++) {
            sumByte0 = (byte) ((sumByte0 + (sourceBuffer.get(sourceOffset) & 0xFF)) & 0xFF);
            sumByte1 = (byte) ((sumByte1 + (sourceBuffer.get(sourceOffset + 1) & 0xFF)) & 0xFF);
            sumByte2 = (byte) ((sumByte2 + (sourceBuffer.get(sourceOffset + 2) & 0xFF)) & 0xFF);
            sumByte3 = (byte) ((sumByte3 + (sourceBuffer.get(sourceOffset + 3) & 0xFF)) & 0xFF);

            sourceOffset += bytesPerPixel;
        }

        runningByte0 = (byte) sumByte0;
        runningByte1 = (byte) sumByte1;
        runningByte2 = (byte) sumByte2;
        runningByte3 = (byte) sumByte3;
    }
}
