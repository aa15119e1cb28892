/*
 * Expands 8-bit gray into four-byte pixels, copying the gray into the first three bytes and
 * writing a fully opaque 0xFF fourth byte. Each pixel uses one source byte and four destination
 * bytes. Rows are located through sourceLineSize and outputStride.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayToRgbOpaque extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        for (int row = 0; row < rows; ++row)
        {
            int rowOffset = sourceX + row * this.sourceLineSize;
            int outIdx = row * outputStride + outputIndex;
            for (int i = 0; i < length; ++i)
            {
                byte gray = source[i + rowOffset];
                destination[outIdx++] = gray;
                destination[outIdx++] = gray;
                destination[outIdx++] = gray;
                destination[outIdx++] = (byte) 0xFF; // alpha
            }
        }
    }
}
