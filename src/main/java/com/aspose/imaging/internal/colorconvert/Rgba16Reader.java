/*
 * Reads pixels of four 16-bit samples in either byte order and repacks each into a 64-bit value
 * with the fourth sample on top, stepping bytesPerPixel bytes per pixel. Unlike the delta decoders
 * it keeps no state between pixels or calls, so each output depends only on its own pixel's bytes.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Rgba16Reader extends PixelRowConverter {
    private final boolean littleEndian;
    private final int bytesPerPixel;

    /**
     * The 0x4949 test is exact: any other viewSettings value makes every sample read high byte
     * first.
     */
    public Rgba16Reader(int bitsPerPixel, int stride, int height, Rectangle sourceRect, int viewSettings) {
        super(bitsPerPixel, stride, height, sourceRect.Clone());
        bytesPerPixel = bitsPerPixel / 8;
        // "II" byte order mark
        littleEndian = viewSettings == 0x4949;
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        long[] destBuffer64 = ValueConverter.checkedCast(destinationBuffer, long[].class);
        int pixelValueR;
        int pixelValueG;
        int pixelValueB;
        int pixelValueA;
        boolean littleEndian1 = littleEndian;
        for (int xc = 0; xc < lineCount; xc++) {
            // In this branch the byte at the higher offset is the high byte, so bytes 0xCD, 0xAB
            // yield 0xABCD.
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

            // Bits 48-63 hold the fourth sample, 32-47 the first, 16-31 the second and 0-15 the
            // third; destinationIndex[0] is the shared write cursor, moved once per pixel.
            destBuffer64[destinationIndex[0]++] = ((long) pixelValueA << 48) | ((long) pixelValueR << 32) | ((long) pixelValueG << 16) | (long) pixelValueB;

            sourceOffset += bytesPerPixel;
        }
    }
}
