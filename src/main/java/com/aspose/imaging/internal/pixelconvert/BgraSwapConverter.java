/*
 * Reorders each 4-byte source pixel by swapping its first and third bytes, copying the second and
 * fourth unchanged. Source rows advance by sourceLineSize and destination rows by destStride, so
 * either buffer may carry row padding.
 */
package com.aspose.imaging.internal.pixelconvert;

class BgraSwapConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int y = 0; y < rowCount; y++) {
            // The x argument is not read; each row is converted from the first pixel at its start
            // offset.
            int srcLineStart = sourceOffset + (this.sourceLineSize * y);
            int destLineOffset = (y * destStride) + destOffset;
            int srcIndex = srcLineStart;

            for (int xIndex = 0; xIndex < pixelCount; xIndex++) {
                byte red = source[srcIndex++];
                byte green = source[srcIndex++];
                byte blue = source[srcIndex++];
                byte alphaValue = source[srcIndex++];

                dest[destLineOffset++] = blue;
                dest[destLineOffset++] = green;
                dest[destLineOffset++] = red;
                dest[destLineOffset++] = alphaValue;
            }
        }
    }
}
