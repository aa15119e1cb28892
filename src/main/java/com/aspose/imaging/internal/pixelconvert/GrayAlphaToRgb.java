/*
 * Expands two-byte gray-plus-alpha pixels into three-byte RGB pixels by copying the gray byte into
 * every channel and dropping the alpha.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayAlphaToRgb extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        for (int row = 0; row < rows; ++row)
        {
            // Row r starts at sourceX + r * sourceLineSize. length counts pixels, so each row
            // reads 2 * length bytes and writes 3 * length bytes.
            int rowOffset = sourceX + row * this.sourceLineSize;
            int outIdx = row * outputStride + outputIndex;
            int srcIdx = rowOffset;
            for (int i = 0; i < length; ++i)
            {
                byte val = source[srcIdx++];
                ++srcIdx; // skip alpha
                destination[outIdx++] = val;
                destination[outIdx++] = val;
                destination[outIdx++] = val;
            }
        }
    }
}
