/*
 * Maps 3-byte RGB source pixels to their nearest palette indices. It packs those indices
 * most-significant first into destination bytes, writing a byte when it is full or when the row
 * ends.
 */
package com.aspose.imaging.internal.pixelconvert;

class PackedIndexConverter extends IndexedPixelConverter {
    private byte pendingByte;

    @Override
    protected void convertIndexedRow(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                                     int destOffset, int destStride, int startShift) {
        for (int row = 0; row < rowCount; row++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * row);
            int destLineOffset = (row * destStride) + destOffset;
            int shift = startShift;
            int srcIndex = srcLineStart;

            for (int col = 0; col < pixelCount; col++) {
                byte red = source[srcIndex++];
                byte green = source[srcIndex++];
                byte blue = source[srcIndex++];

                // Because + binds tighter than &, (0x100 + red & 255) equals the unsigned red
                // value; alpha is always opaque.
                int argb = 0xFF000000 | ((0x100 + red & 255) << 16) | ((0x100 + green & 255) << 8) | (0x100 + blue & 255);
                int palIndex = this.paletteMatcher.getNearestColorIndex(argb);
                // Indices too large for destinationBitsPerPixel fall back to paletteOffset.
                if (palIndex > indexMask) {
                    palIndex = this.paletteOffset;
                }

                // With 4-bit indices 3 and then 10, the byte becomes 0x30, then 0x3A, and is
                // written once the shift drops below zero.
                pendingByte = (byte) ((0x100 + pendingByte & 255) | ((palIndex << shift) & 255));
                shift -= destinationBitsPerPixel;
                if (shift < 0 || (col + 1) == pixelCount) {
                    shift = this.unusedBits;
                    dest[destLineOffset++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
