/*
 * Turns rows of 4-byte blue, green, red, alpha pixels into two-byte pixels: a gray value followed
 * by the unchanged alpha byte.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class RgbaToGrayAlpha extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                byte blue = src[srcPos++];
                byte green = src[srcPos++];
                byte red = src[srcPos++];
                byte alpha = src[srcPos++];
                // The weights sum to 1, so a full-intensity gray input keeps its value, and pure
                // red 255 gives about 54.
                dst[dstPos++] = TypeChecks.toByte(0.2126d * (red & 0xff) + 0.7152d * (green & 0xff) + 0.0722d * (blue & 0xff), 14);
                dst[dstPos++] = alpha;
            }
        }
    }
}
