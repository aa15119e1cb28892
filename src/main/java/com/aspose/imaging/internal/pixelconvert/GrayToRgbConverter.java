package com.aspose.imaging.internal.pixelconvert;

/**
 Converter from color format with 1 color (grayscale) to R8G8B8 color format.
*/
class GrayToRgbConverter extends PixelRowConverter {
    /**
     Converts one line of the source data into destination data.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        for (int y = 0; y < maxY; y++) {
            int index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            // Source pixels are two bytes wide; the second byte of each pair is skipped and each
            // gray is written three times.
            int end = index + pixelsCount * 2;

            for (int i = index; i < end; i += 2) {
                byte gray = source[i];
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = gray;
            }
        }
    }
}
