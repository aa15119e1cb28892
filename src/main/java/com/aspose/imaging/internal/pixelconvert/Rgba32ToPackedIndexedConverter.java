/*
 * For each pixel, the four bytes are assembled into an ARGB int, matched by paletteMatcher to a
 * palette index, and ORed into bitmap at a bit position. That position starts at sourceRightShift
 * and drops by destinationBitsPerPixel per pixel. A byte is stored when the position falls below
 * zero or the row ends.
 */
package com.aspose.imaging.internal.pixelconvert;

/**
 * Converts 32bpp BGRA pixels to packed indexed pixels using the nearest palette color.
 */
class Rgba32ToPackedIndexedConverter extends IndexedPixelConverter
{
    private byte bitmap;

    @Override
    protected void convertIndexedRow(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                                     int dstOffset, int dstLineSize, int sourceRightShift)
    {
        for (int y = 0; y < height; y++)
        {
            int readOffset = srcOffset + sourceLineSize * y;
            int destinationOffset = y * dstLineSize + dstOffset;

            int destinationLeftShift = sourceRightShift;

            for (int x = 0; x < width; x++)
            {
                int localOffset = x * bytesPerRow + readOffset;
                byte bv = src[localOffset++];
                byte gv = src[localOffset++];
                byte rv = src[localOffset++];
                byte av = src[localOffset];

                // Bytes are read in B, G, R, A order but assembled with A in the top byte down to
                // B in the lowest.
                int color = (int) ((((av & 0xFF) << 24) | ((rv & 0xFF) << 16) | ((gv & 0xFF) << 8) | (bv & 0xFF)));
                int lutvalue = paletteMatcher.getNearestColorIndex(color);

                if (lutvalue > indexMask)
                    lutvalue = paletteOffset;

                lutvalue = lutvalue << (destinationLeftShift);

                lutvalue = lutvalue & 0xFF;

                bitmap = (byte) ((bitmap & 0xFF) | lutvalue);

                destinationLeftShift -= destinationBitsPerPixel;

                // For example, with 4-bit output and sourceRightShift 4, pixel 0 lands in the
                // upper nibble and pixel 1 in the lower. The shift then reaches -4, so the byte is
                // stored and bitmap is cleared.
                if (destinationLeftShift < 0 || (x + 1 == width)) // destination byte is full or the row ends
                {
                    destinationLeftShift = unusedBits;
                    dstArray[destinationOffset++] = bitmap;
                    bitmap = (byte) 0;
                }
            }
        }
    }
}
