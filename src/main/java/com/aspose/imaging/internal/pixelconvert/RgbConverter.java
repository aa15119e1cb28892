/*
 * Drops the fourth byte of each 4-byte source pixel and copies the other three in order, turning
 * 32-bit rows into 24-bit rows. Source rows advance by sourceLineSize and destination rows by
 * destStride.
 */
package com.aspose.imaging.internal.pixelconvert;

class RgbConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int y = 0; y < rowCount; y++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * y);
            int destLineOffset = (y * destStride) + destOffset;
            int srcCursor = srcLineStart;

            for (int pixelIndex = 0; pixelIndex < pixelCount; pixelIndex++) {
                byte red = source[srcCursor++];
                byte green = source[srcCursor++];
                byte blue = source[srcCursor++];
                srcCursor++;

                dest[destLineOffset++] = red;
                dest[destLineOffset++] = green;
                dest[destLineOffset++] = blue;
            }
        }
    }
}
