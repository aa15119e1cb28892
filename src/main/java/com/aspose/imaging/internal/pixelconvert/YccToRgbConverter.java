/*
 * Treats the first three bytes of each 4-byte pixel as red, green and blue and writes three bytes
 * of luma, Cb and Cr computed from the shared fixed-point table; the fourth byte is skipped.
 */
package com.aspose.imaging.internal.pixelconvert;

class YccToRgbConverter extends FixedYccTableBase {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;
            int srcIndex = srcLineStart;

            for (int col = 0; col < pixelCount; col++) {
                int yComp = (source[srcIndex++] & 255);
                int cbComp = (source[srcIndex++] & 255);
                int crComp = (source[srcIndex++] & 255);
                srcIndex++;

                // Luma sums the three weighted samples, with the rounding bias coming from the
                // blue section; white input gives 255.
                dest[destLineOffset++] = (byte) ((lookupTable[(yComp + Y_RED_OFFSET)] + lookupTable[(cbComp + Y_GREEN_OFFSET)] +
                        lookupTable[(crComp + Y_BLUE_OFFSET)]) >> SHIFT_BITS);
                // The Cb blue term comes from the section at 1280, which carries the chroma bias,
                // so three equal samples give 128.
                dest[destLineOffset++] = (byte) ((lookupTable[(yComp + CB_RED_OFFSET)] + lookupTable[(cbComp + CB_GREEN_OFFSET)] +
                        lookupTable[(crComp + CB_BLUE_OFFSET)]) >> SHIFT_BITS);
                // The literal offsets 1280, 1536 and 1792 are the Cr red, green and blue sections;
                // their weights also cancel, so three equal samples give 128.
                dest[destLineOffset++] = (byte) ((lookupTable[(yComp + 1280)] + lookupTable[(cbComp + 1536)] + lookupTable[(crComp + 1792)]) >>
                        SHIFT_BITS);
            }
        }
    }
}
