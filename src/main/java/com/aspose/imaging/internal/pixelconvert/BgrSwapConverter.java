package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;

public class BgrSwapConverter extends PixelRowConverter {
    /**
     * Converts a supported color space to RGB stored in desktop
     *
     * @param src The source bytes
     * @param srcOffset The start offset align at 1st scan line
     * @param srcX The source x
     * @param width The width to process
     * @param height The height
     * @param dst The destination buffer
     * @param dstOffset The destination offset
     * @param dstStride The destination stride
     */
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int sourceLineSize = this.sourceLineSize;
        for (int i = 0; i < height; i++) {
            int offset = srcOffset + sourceLineSize * i;
            int offsetNative = i * dstStride + dstOffset;
            int startIndex = offset;
            for (int j = 0; j < width; j++) {
                // Source is B, G, R. The output swaps it to R, G, B.
                byte b = src[startIndex++];
                byte g = src[startIndex++];
                byte r = src[startIndex++];

                // write converted color
                dst[offsetNative++] = r;
                dst[offsetNative++] = g;
                dst[offsetNative++] = b;
            }
        }
    }

    @Override
    protected void convertPlanarRows(Rectangle rectangle, byte[][] planes, int srcOffset, int srcX, int srcY, int height, byte[] dst, int dstOffset, int dstStride, int srcStride) {
        // Index of the first sample in the top row. Each column adds j, and each row adds
        // srcStride.
        int sourceIndex = srcOffset + rectangle.getTop() * srcStride;
        int destIndex = dstOffset;
        int left = rectangle.getLeft();
        int right = rectangle.getRight();

        for (int i = 0; i < height; i++) {
            int destIdx = destIndex;
            for (int j = left; j < right; j++) {
                int idx = sourceIndex + j;
                // Plane 2 goes first, then plane 1, then plane 0.
                dst[destIdx++] = planes[2][idx];
                dst[destIdx++] = planes[1][idx];
                dst[destIdx++] = planes[0][idx];
            }

            // Source and destination advance by their own strides, so padding on either side is
            // skipped.
            sourceIndex += srcStride;
            destIndex += dstStride;
        }
    }
}
