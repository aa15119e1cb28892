/*
 * Undoes delta coding on pixels made of four 16-bit samples. Each sample read from the source is
 * added to a running per-channel sum modulo 65536, and the sums, not the raw samples, are written
 * out as one 64-bit value per pixel. The sums live in fields, so successive convertPixels and
 * skipPixels calls within a row continue from where the previous call stopped, and startRow clears
 * them before the next row. skipPixels advances the sums over pixels that produce no output, so
 * pixels written after them still decode against the right totals.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Delta16Decoder extends PixelRowConverter {
    private final boolean littleEndian;
    private final int bytesPerPixel;
    /**
     * Running sums for the first through fourth sample, each kept in 0..65535; startRow zeroes
     * them so one row's totals do not carry into the next.
     */
    private int runningChannel0;
    private int runningChannel1;
    private int runningChannel2;
    private int runningChannel3;

    /**
     * bytesPerPixel, the source step per pixel, is bitsPerPixel / 8, so 64 bits per pixel gives 8;
     * only a viewSettings of exactly 0x4949 selects low-byte-first samples, and every other value
     * reads the high byte first.
     */
    public Delta16Decoder(int bitsPerPixel, int stride, int height, Rectangle sourceRect, int viewSettings) {
        super(bitsPerPixel, stride, height, sourceRect.Clone());
        bytesPerPixel = bitsPerPixel / 8;
        // "II" byte order mark
        littleEndian = viewSettings == 0x4949;
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        long[] destBuffer64 = ValueConverter.checkedCast(destinationBuffer, long[].class);

        // The sums are copied into locals for the loop and written back once at the end, so the
        // fields reflect the last pixel this call processed.
        int sumValue0 = runningChannel0;
        int sumValue1 = runningChannel1;
        int sumValue2 = runningChannel2;
        int sumValue3 = runningChannel3;
        int pixelValueR;
        int pixelValueG;
        int pixelValueB;
        int pixelValueA;
        boolean littleEndian1 = littleEndian;

        for (int xc = 0; xc < lineCount; xc++) {
            // Little-endian example: bytes 0x34, 0x12 at a sample's offset combine to 0x1234,
            // while the big-endian branch reads the same two bytes as 0x3412.
            if (littleEndian1) {
                pixelValueR = ((sourceBuffer.get(sourceOffset + 1) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 3) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 2) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 5) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 4) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 7) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 6) & 0xFF);
            } else {
                pixelValueR = ((sourceBuffer.get(sourceOffset) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 1) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 2) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 3) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 4) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 5) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 6) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 7) & 0xFF);
            }

            // Masking with 0xFFFF makes each sum wrap: a running 0xFFF0 plus a delta of 0x0020
            // gives 0x0010, not 0x10010.
            sumValue0 = (pixelValueR + sumValue0) & 0xFFFF;
            sumValue1 = (pixelValueG + sumValue1) & 0xFFFF;
            sumValue2 = (pixelValueB + sumValue2) & 0xFFFF;
            sumValue3 = (pixelValueA + sumValue3) & 0xFFFF;

            // The fourth sum goes to bits 48-63 and the first, second and third to bits 32, 16 and
            // 0; destinationIndex is a one-element array acting as the caller's write cursor and
            // moves by one per pixel.
            destBuffer64[destinationIndex[0]++] = ((long) sumValue3 << 48) | ((long) sumValue0 << 32) | ((long) sumValue1 << 16) | (long) sumValue2;

            sourceOffset += bytesPerPixel;
        }

        runningChannel0 = sumValue0;
        runningChannel1 = sumValue1;
        runningChannel2 = sumValue2;
        runningChannel3 = sumValue3;
    }

    @Override
    protected void startRow() {
        runningChannel0 = 0;
        runningChannel1 = 0;
        runningChannel2 = 0;
        runningChannel3 = 0;
    }

    @Override
    protected void skipPixels(ByteStore sourceBuffer, int sourceOffset, int sourceStride, int i) {
        // Performs the same accumulation as convertPixels over i pixels without writing anything,
        // leaving the sums as if those pixels had been decoded.
        int sumValue0 = runningChannel0;
        int sumValue1 = runningChannel1;
        int sumValue2 = runningChannel2;
        int sumValue3 = runningChannel3;
        int pixelValueR;
        int pixelValueG;
        int pixelValueB;
        int pixelValueA;
        boolean littleEndian1 = this.littleEndian;
        for (int xc = 0; xc < i; xc++) {
            if (littleEndian1) {
                pixelValueR = ((sourceBuffer.get(sourceOffset + 1) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 3) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 2) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 5) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 4) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 7) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 6) & 0xFF);
            } else {
                pixelValueR = ((sourceBuffer.get(sourceOffset) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 1) & 0xFF);
                pixelValueG = ((sourceBuffer.get(sourceOffset + 2) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 3) & 0xFF);
                pixelValueB = ((sourceBuffer.get(sourceOffset + 4) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 5) & 0xFF);
                pixelValueA = ((sourceBuffer.get(sourceOffset + 6) & 0xFF) << 8) | (sourceBuffer.get(sourceOffset + 7) & 0xFF);
            }

            sumValue0 = (pixelValueR + sumValue0) & 0xFFFF;
            sumValue1 = (pixelValueG + sumValue1) & 0xFFFF;
            sumValue2 = (pixelValueB + sumValue2) & 0xFFFF;
            sumValue3 = (pixelValueA + sumValue3) & 0xFFFF;

            sourceOffset += bytesPerPixel;

        }

        runningChannel0 = sumValue0;
        runningChannel1 = sumValue1;
        runningChannel2 = sumValue2;
        runningChannel3 = sumValue3;
    }
}
