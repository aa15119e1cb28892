/*
 * Rewrites rows of 4-byte blue, green, red, alpha pixels as 3-byte red, green, blue pixels,
 * dropping the fourth byte.
 */
package com.aspose.slides.internal.pixelconvert2;

public class BgraToRgb extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            // Source rows are sourceLineSize bytes apart and output rows dstStride bytes apart, so
            // padding at the end of either row is skipped.
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                byte blue = src[srcPos++];
                byte green = src[srcPos++];
                byte red = src[srcPos++];
                srcPos++;
                dst[dstPos++] = red;
                dst[dstPos++] = green;
                dst[dstPos++] = blue;
            }
        }
    }
}
