package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.binary.ByteConverters;

/// <summary>
/// Transforms colors into 32-bit floating grayscale luma values of bitmap.
/// </summary>
public class Luma32Converter extends PixelRowConverter {
    /// <summary>
    /// Converts pixel rows into floating luma values at destination line(s).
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
        // The source is four bytes per pixel read as R,G,B plus one skipped byte. The destination
        // receives one 4-byte float per pixel.
        for (int y = 0; y < rowCount; y++) {
            int srcLineStart = sourceOffset + (this.sourceLineSize * y);
            int destLineOffset = (y * destStride) + destOffset;
            int srcIndex = srcLineStart;

            for (int xIndex = 0; xIndex < pixelCount; xIndex++) {
                byte red = source[srcIndex++];
                byte green = source[srcIndex++];
                byte blue = source[srcIndex++];
                srcIndex++;

                // The float luma lies in 0..255 and is not normalised; white gives about 255.0.
                float luma = 0.2126f * (red & 255) + 0.7152f * (green & 255) + 0.0722f * (blue & 255);

                // The byte order of the written float is whatever ByteOrderUtil.writeFloat uses.
                ByteConverters.ByteOrderUtil.writeFloat(luma, dest, destLineOffset);
                destLineOffset += 4;
            }
        }
    }
}
