/*
 * Supplies per-pixel alpha by reading the byte at the given offset and shifting it into bits
 * 24–31.
 */
package com.aspose.imaging.internal.psd;

class AlphaSource extends PixelSource
{

    byte[] alphaValues;

    AlphaSource()
    {
    }

    AlphaSource(byte[] alphaBytes)
    {
        alphaValues = alphaBytes;
    }

    @Override
    public int sample(int x, int y, int offset)
    {
        return ((int)(alphaValues[offset] & 0xFF)) << 24;
    }
}
