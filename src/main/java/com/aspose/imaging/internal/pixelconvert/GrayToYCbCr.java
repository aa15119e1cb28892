/*
 * Turns each gray byte into a three-byte YCbCr pixel: Y is the gray value, and Cb and Cr are 0x80.
 * It covers the whole source array, writing from destination index 0.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayToYCbCr extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        int outIdx = 0;
        for (int i = 0; i < source.length; ++i)
        {
            destination[outIdx++] = source[i];  // Y
            destination[outIdx++] = -128;       // Cb
            destination[outIdx++] = -128;       // Cr
        }
    }
}
