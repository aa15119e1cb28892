/*
 * Turns 2-byte gray samples into 2-byte packed RGB. Only the first byte of each sample is used,
 * copied into all three channels through Rgb16Codec.pack555.
 */
package com.aspose.imaging.internal.pixelconvert;

/**
Converter from color format with 1 color (grayscale) to 16-bit RGB color format.
*/
class GrayToRgb16Converter extends PixelRowConverter {
    private static final int CHANNEL_STRIDE = 2;

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        for (int y = 0; y < maxY; y++) {
            int index = sourceOffset + sourceLineSize * y;
            int k = y * destLineSize + destOffset;
            int end = index + pixelsCount * CHANNEL_STRIDE;

            for (int i = index; i < end; i += CHANNEL_STRIDE, k += 2) {
                byte gray = source[i];
                int rgb = Rgb16Codec.pack555(gray, gray, gray);
                // The packed value is stored low byte first. For example, 0x7FFF is written as
                // 0xFF then 0x7F.
                dest[k] = (byte)(rgb & 0xff);
                dest[k + 1] = (byte)((rgb & 0xff00) >> 8);
            }
        }
    }
}
