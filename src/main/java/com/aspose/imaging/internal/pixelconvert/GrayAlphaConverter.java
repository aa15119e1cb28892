/*
 * Converts 4-byte pixels, read as blue, green, red and alpha, into 2-byte gray-plus-alpha pixels.
 * Red, green and blue are weighted by 0.2126, 0.7152 and 0.0722, expressed as integer
 * ten-thousandths.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayAlphaConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int y = 0; y < rowCount; y++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * y);
            int destLineOffset = (y * destStride) + destOffset;
            int srcPtr = srcLineStart;

            for (int xPos = 0; xPos < pixelCount; xPos++) {
                byte blue = source[srcPtr++];
                byte green = source[srcPtr++];
                byte red = source[srcPtr++];
                byte alpha = source[srcPtr++];

                int accum = (2126 * (red & 255) + 7152 * (green & 255) + 722 * (blue & 255));
                // Dividing by 10000 and adding one when the remainder is at least 5000 rounds half
                // up; pure green 255 accumulates 1823760, which becomes 182.
                dest[destLineOffset++] = (byte) ((accum / 10000) + ((accum % 10000) >= 5000 ? 1 : 0));
                dest[destLineOffset++] = alpha;
            }
        }
    }
}
