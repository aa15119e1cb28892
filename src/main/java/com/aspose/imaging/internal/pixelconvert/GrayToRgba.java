/*
 * Expands 8-bit gray into four-byte pixels with the gray byte in every position, so 0x40 becomes
 * 0x40 0x40 0x40 0x40. Source rows are sourceLineSize bytes apart, and destination rows are
 * outputStride bytes apart.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayToRgba extends PixelRowConverter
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
                destination[outIdx++] = gray; // same gray value for alpha
            }
        }
    }
}
