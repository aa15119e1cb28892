/*
 * Copies only the first byte of each 3-byte source pixel into a one-byte-per-pixel destination
 * row, for rowCount rows.
 */
package com.aspose.imaging.internal.pixelconvert;

class ChannelExtractConverter extends PixelRowConverter {
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        for (int row = 0; row < rowCount; row++) {
            int srcRowStart = sourceOffset + (this.sourceLineSize * row);
            int destRowStart = destOffset + (destStride * row);
            int srcIndex = srcRowStart;
            int destIndex = destRowStart;

            for (int pixel = 0; pixel < pixelCount; pixel++) {
                byte channelValue = source[srcIndex++];
                // Skips the other two bytes of the pixel, so source pixels must be exactly three
                // bytes wide.
                srcIndex += 2;
                dest[destIndex++] = channelValue;
            }
        }
    }
}
