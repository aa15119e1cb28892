/*
 * Turns each gray byte into a gray and alpha pair with alpha 0xFF. It walks the whole source array
 * and writes from destination index 0, so the destination needs twice the source length.
 */
package com.aspose.imaging.internal.pixelconvert;

class GrayToGrayAlpha extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        int outIdx = 0;
        for (int i = 0; i < source.length; ++i)
        {
            destination[outIdx] = source[i];               // gray
            destination[outIdx + 1] = (byte) 0xFF;         // alpha = opaque
            outIdx += 2;
        }
    }
}
