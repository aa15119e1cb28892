/*
 * Converts rows of three-byte pixels into 16-bit pixels with 5 bits per channel, stored low byte
 * first, reading source rows at the inherited lineSize stride.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.typeutil.TypeChecks;

public class Rgb24ToRgb555Converter extends ColorConverter {

    @Override
    protected void convertLine(byte[] source, int sourceStart, int sourceLength, int width, int height,
                               byte[] destination, int destStart, int destLineSize) {
        for (int y = 0; y < height; ++y) {
            // Source rows advance by lineSize and destination rows by destLineSize, so either may
            // have padding past width pixels.
            int srcPos = sourceStart + y * this.lineSize;
            int dstPos = destStart + y * destLineSize;
            for (int x = 0; x < width; ++x, dstPos += 2) {
                int srcR = source[srcPos++] & 0xff;
                int srcG = source[srcPos++] & 0xff;
                int srcB = source[srcPos++] & 0xff;
                // scales 0..255 down to the 5-bit range 0..31
                double fDstR = (double) srcR / 8.225806451612904 + 0.5;
                double fDstG = (double) srcG / 8.225806451612904 + 0.5;
                double fDstB = (double) srcB / 8.225806451612904 + 0.5;
                int iDstR = TypeChecks.toFixed(fDstR, 14);
                int iDstG = TypeChecks.toFixed(fDstG, 14);
                int iDstB = TypeChecks.toFixed(fDstB, 14);

                // The first source byte lands in bits 0-4, the second in bits 5-9 and the third in
                // bits 10-14, while bit 15 stays 0; with all three at 31, current is 0x7FFF,
                // written as 0xFF then 0x7F.
                int current = 0x001f & iDstR;
                current |= (0x001f & iDstG) << 5;
                current |= (0x001f & iDstB) << 10;
                destination[dstPos] = (byte) (current & 0xff);
                destination[dstPos + 1] = (byte) ((current & 0xff00) >> 8);
            }
        }
    }

}
