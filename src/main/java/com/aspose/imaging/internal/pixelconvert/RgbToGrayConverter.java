/*
 * Reduces three-byte pixels to one gray byte each, using integer luma weights.
 */
package com.aspose.imaging.internal.pixelconvert;

class RgbToGrayConverter extends PixelRowConverter {

    /**
     * @inheritdoc
     */
    @Override
    protected void convertLine(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {

        for (int y = 0; y < height; ++y) {
            int sourceLineOffset = srcOffset + sourceLineSize * y;
            int desktopLineOffset = y * dstStride + dstOffset;

            int sourceIndex = sourceLineOffset;
            for (int x = 0; x < width; ++x, sourceIndex += 3) {
                // The byte at offset 2 is weighted as red and the byte at offset 0 as blue.
                int r = src[sourceIndex + 2] & 0xFF;
                int g = src[sourceIndex + 1] & 0xFF;
                int b = src[sourceIndex] & 0xFF;
                int v = 2126 * r + 7152 * g + 722 * b;
                // Values are in ten-thousandths, and remainders of 5000 or more round up, e.g.
                // blue 100 alone gives 72200, so 7 with remainder 2200 stays 7.
                int iv = v / 10000 + ((v % 10000) >= 5000 ? 1 : 0);
                dst[desktopLineOffset++] = (byte)iv;
            }
        }
    }
}
