/*
 * Writes every third source byte, starting at index 0 of the whole source array, as a gray sample
 * followed by an opaque alpha of 255; the offset, count and stride arguments are not read.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayAlphaPadConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        int writeIndex = 0;
        for (int i = 0; i < source.length; i += 3) {
            dest[writeIndex] = source[i];
            dest[writeIndex + 1] = (byte) 255;
            writeIndex += 2;
        }
    }
}
