package com.aspose.imaging.internal.pixelconvert;

/**
 Converter that keeps the first byte of every two-byte source sample.
*/
class ShortToByteConverter extends PixelRowConverter {
    /**
     Converts one line of the source data into destination data.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        // Offsets and strides are ignored; the whole source is halved into dest starting at index
        // 0.
        int destPos = 0;

        for (int index = 0; index < source.length; index += 2) {
            dest[destPos++] = source[index];
        }
    }
}
