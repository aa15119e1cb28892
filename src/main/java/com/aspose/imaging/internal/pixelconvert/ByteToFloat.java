/*
 * Widens every source byte to its unsigned value as a float, so 200 becomes 200.0f, and writes
 * each one as four bytes starting at destination index 0. The destination therefore needs four
 * times the source length.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.byteorder.ByteConverters;

public class ByteToFloat extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        int outIdx = 0;
        for (int i = 0; i < source.length; ++i)
        {
            ByteConverters.converter.writeFloat((float) (source[i] & 0xFF), destination, outIdx);
            outIdx += 4;
        }
    }
}
