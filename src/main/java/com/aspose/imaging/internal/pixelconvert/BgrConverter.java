package com.aspose.imaging.internal.pixelconvert;

/// <summary>
/// BGR to RGB24 colors converter(flips red/blue values).
/// </summary>
class BgrConverter extends PixelRowConverter {
    /// <summary>
    /// Converts pixel rows into defined format at destination line(s).
    /// </summary>
    /// <param name="source">Buffer with source pixels.</param>
    /// <param name="sourceOffset">Offset inside the source buffer.</param>
    /// <param name="x">The X-sample to start with.</param>
    /// <param name="pixelCount">Amount of pixels at line to convert.</param>
    /// <param name="rowCount">Amount of rows to convert.</param>
    /// <param name="dest">Buffer with destination pixels.</param>
    /// <param name="destOffset">Offset inside the destination buffer.</param>
    /// <param name="destStride">Size in bytes of destination pixel row.</param>
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int x, int pixelCount, int rowCount, byte[] dest,
                               int destOffset, int destStride) {
        // The source stride is sourceLineSize per row. Each pixel takes four source bytes, B,G,R
        // plus one ignored byte.
        for (int y = 0; y < rowCount; y++) {
            int rowStart = sourceOffset + (this.sourceLineSize * y);
            int dstIndex = (y * destStride) + destOffset;
            int sIndex = rowStart;

            for (int xIdx = 0; xIdx < pixelCount; xIdx++) {
                byte blue = source[sIndex++];
                byte green = source[sIndex++];
                byte red = source[sIndex++];
                sIndex++;

                // Three bytes are written per pixel, so each destination row needs at least
                // pixelCount*3 bytes.
                dest[dstIndex++] = red;
                dest[dstIndex++] = green;
                dest[dstIndex++] = blue;
            }
        }
    }
}
