/*
 * Reduces 4-byte pixels, read as blue, green, red and an ignored fourth byte, to one gray byte
 * each. It uses integer luma weights and half-up rounding, the same as the gray-alpha converter.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;
            int srcIndex = srcLineStart;

            for (int col = 0; col < pixelCount; col++) {
                byte blue = source[srcIndex++];
                byte green = source[srcIndex++];
                byte red = source[srcIndex++];
                srcIndex++;

                // The weights sum to 10000, so white accumulates 2550000 and maps exactly to 255.
                int accum = (2126 * (red & 255) + 7152 * (green & 255) + 722 * (blue & 255));
                dest[destLineOffset++] = (byte) ((accum / 10000) + ((accum % 10000) >= 5000 ? 1 : 0));
            }
        }
    }
}
