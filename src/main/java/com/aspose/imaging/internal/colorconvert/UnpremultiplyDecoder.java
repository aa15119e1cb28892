/*
 * Undoes alpha premultiplication like the byte-based converter, but takes each pixel's four bytes
 * from an IRasterReader instead of reading the source buffer directly. startRow resets that reader
 * and skipPixels hands skipped pixels to it, which keeps the reader's own position in step with
 * the row.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IRasterReader;

public class UnpremultiplyDecoder extends PixelRowConverter {

    private final IRasterReader source;

    public UnpremultiplyDecoder(int bitsPerPixel, int stride, int height, Rectangle rectangle, IRasterReader source) {
        super(bitsPerPixel, stride, height, rectangle.Clone());

        this.source = source;
    }

    @Override
    protected void convertPixels(Object destinationBuffer, int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        int[] destBuffer32 = ValueConverter.checkedCast(destinationBuffer, int[].class);
        for (int xc = 0; xc < lineCount; xc++) {
            // readRow receives the offset in a one-element array and moves it forward; copying it
            // back is the only way sourceOffset advances in this loop.
            int[] srcStrideArray = new int[]{sourceOffset};
            byte[] buffer = source.readRow(sourceBuffer, srcStrideArray);
            sourceOffset = srcStrideArray[0];

            // The returned buffer holds the colours at indices 0-2 and alpha at index 3; zero
            // alpha yields an all-zero pixel.
            byte pixelValueA = buffer[3];
            if ((pixelValueA & 0xFF) == 0) {
                destBuffer32[destinationIndex[0]++] = 0;
            } else {
                // Unlike the byte version, the factor and the rounding here use float arithmetic.
                float pixelDivider = (((float) 255 / (pixelValueA & 0xFF)));
                int pixelValueR = ValueConverter.toInt(((buffer[0] & 0xFF) * pixelDivider) + 0.5F);
                int pixelValueG = ValueConverter.toInt(((buffer[1] & 0xFF) * pixelDivider) + 0.5F);
                int pixelValueB = ValueConverter.toInt(((buffer[2] & 0xFF) * pixelDivider) + 0.5F);
                pixelValueR = (pixelValueR > 255) ? 255 : pixelValueR;
                pixelValueG = (pixelValueG > 255) ? 255 : pixelValueG;
                pixelValueB = (pixelValueB > 255) ? 255 : pixelValueB;

                destBuffer32[destinationIndex[0]++] = ((pixelValueA & 0xFF) << 24) | (pixelValueR << 16) | (pixelValueG << 8) | pixelValueB;

            }
        }
    }

    @Override
    protected void startRow() {
        source.reset();
    }

    @Override
    protected void skipPixels(ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        source.decodeInto(sourceBuffer, sourceOffset, sourceStride, lineCount);
    }
}
