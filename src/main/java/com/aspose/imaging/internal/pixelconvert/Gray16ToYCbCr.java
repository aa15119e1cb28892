/*
 * Turns 16-bit gray samples into three-byte YCbCr pixels. Y is the first byte of each sample, and
 * Cb and Cr are -128, which is the byte 0x80. Output starts at destination index 0.
 */
package com.aspose.imaging.internal.pixelconvert;

class Gray16ToYCbCr extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        int outIdx = 0;
        for (int i = 0; i < source.length; i += 2)
        {
            byte val = source[i]; // first byte of each 16-bit sample
            destination[outIdx] = val;     // Y
            destination[outIdx + 1] = -128; // Cb
            destination[outIdx + 2] = -128; // Cr
            outIdx += 3;
        }
    }
}
