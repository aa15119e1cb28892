/*
 * Packs rows of 4-byte pixels into 16-bit 5-5-5 values stored low byte first. The first three
 * bytes are used as red, green and blue, and the fourth is skipped.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class RgbToRgb555 extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcRow = srcOffset + (this.sourceLineSize * y);
            int dstPos = (y * dstStride) + dstOffset;
            for (int x = 0; x < width; x++) {
                int srcPos = x * 4 + srcRow;
                byte red = src[srcPos++];
                byte green = src[srcPos++];
                // Dividing by 255/31 and adding 0.5 maps 0..255 onto 0..31, with 255 giving 31.5;
                // the 0x1f mask keeps each field to five bits.
                int pixel = (0x1f & TypeChecks.toInt((src[srcPos] & 0xff) / 8.225806451612904d + 0.5d, 14))
                        | (0x1f & TypeChecks.toInt((green & 0xff) / 8.225806451612904d + 0.5d, 14)) << 5
                        | (0x1f & TypeChecks.toInt((red & 0xff) / 8.225806451612904d + 0.5d, 14)) << 10;
                dst[dstPos++] = (byte) (pixel & 0xff);
                dst[dstPos++] = (byte) ((pixel & 0xff00) >> 8);
            }
        }
    }
}
