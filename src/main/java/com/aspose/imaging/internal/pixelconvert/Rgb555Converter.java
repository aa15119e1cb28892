/*
 * Packs 4-byte pixels, read as red, green, blue and an ignored fourth byte, into 16-bit 5-5-5
 * values stored low byte first.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

class Rgb555Converter extends PixelRowConverter {
    private static final int CHANNEL_MASK = 31;
    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;

            for (int col = 0; col < pixelCount; col++) {
                int srcIndex = srcLineStart + (col * BYTES_PER_PIXEL);
                byte red = source[srcIndex++];
                byte green = source[srcIndex++];
                byte blue = source[srcIndex];

                // Each channel is divided by 255/31, offset by 0.5 and converted. The mask keeps
                // five bits, placing blue in bits 0-4, green in bits 5-9 and red in bits 10-14.
                int accum = (CHANNEL_MASK & ValueConverter.toInt((blue & 255) / ((255d) / CHANNEL_MASK) + 0.5))
                        | ((CHANNEL_MASK & ValueConverter.toInt((green & 255) / ((255d) / CHANNEL_MASK) + 0.5)) << 5)
                        | ((CHANNEL_MASK & ValueConverter.toInt((red & 255) / ((255d) / CHANNEL_MASK) + 0.5)) << 10);
                // A 5-bit red of 31 alone gives 0x7C00, written as byte 0x00 and then byte 0x7C.
                dest[destLineOffset++] = (byte) (accum & 255);
                dest[destLineOffset++] = (byte) ((accum & 0xFF00) >> 8);
            }
        }
    }
}
