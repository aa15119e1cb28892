package com.aspose.imaging.internal.pixelconvert;

/**
 Converter from 2 channel color format (grayscale with alpha) to R8G8B8A8 color format.
 */
class GrayAlphaToRgbaConverter extends PixelRowConverter
{
    private static final int CHANNEL_STRIDE = 2;

    /**
     Converts one line of the source data into destination data.
     */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize)
    {
        for (int y = 0; y < maxY; y++)
        {
            int index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            // Each source pixel is a gray byte followed by an alpha byte.
            int end = index + pixelsCount * CHANNEL_STRIDE;

            for (int i = index; i < end; i += CHANNEL_STRIDE)
            {
                byte gray = source[i];
                dest[k++] = gray;
                dest[k++] = gray;
                dest[k++] = gray;
                // Output alpha is taken from the source alpha byte.
                dest[k++] = source[i + 1];
            }
        }
    }
}
