package com.aspose.imaging.internal.pixelconvert;

/**
 Converter from color format with 1 color (grayscale) to R8G8B8A8 color format.
*/
class GrayToRgbaConverter extends PixelRowConverter {
    /**
    Converts one line of the source data into destination data.
    */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        for (int y = 0; y < maxY; y++) {
            int index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            // Two source bytes per pixel, first byte used as gray, expanding to four destination
            // bytes per pixel.
            int end = index + pixelsCount * 2;

            for (int i = index; i < end; i += 2) {
                byte gray = source[i];
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = gray;
                // The second source byte is carried into alpha.
                dest[k++] = source[i + 1];
            }
        }
    }
}
