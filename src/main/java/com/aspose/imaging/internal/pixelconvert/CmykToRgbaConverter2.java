/*
 * Converts rows of inverted CMYK pixels to four-byte RGBA using CmykRgbConversion, writing red,
 * green, blue and an alpha byte.
 */
package com.aspose.imaging.internal.pixelconvert;

public class CmykToRgbaConverter2 extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        // A five-channel source supplies alpha from each pixel's fifth byte, which also moves the
        // read pointer by five; any other channel count writes -1 (255 unsigned) and reads four
        // bytes per pixel.
        boolean hasAlpha = this.sourceFormat.getChannelsCount() == 5;
        int rgbVal[] = new int[3];
        int color[] = new int[4];
        for(int i = 0; i < sourceChannelsCount; i++)
        {
            int offset = srcOffset + this.sourceLineSize * i;
            int height = i * destChannelsCount + destOffset;
            int srcOffset2 = offset;
            for(int j = 0; j < sourceWidth; j++)
            {
                color[0] = 255 - (source[ srcOffset2++] & 0xFF);
                color[1] = 255 - (source[ srcOffset2++] & 0xFF);
                color[2] = 255 - (source[ srcOffset2++] & 0xFF);
                color[3] = 255 - (source[ srcOffset2++] & 0xFF);
                CmykRgbConversion.cmykToRgb(color, rgbVal);
                dest[height++] = (byte)rgbVal[0];
                dest[height++] = (byte)rgbVal[1];
                dest[height++] = (byte)rgbVal[2];
                dest[height++] = hasAlpha ? source[ srcOffset2++] : -1;
            }
        }
    }
    /**
     * Returns min below the range, max above it, and the value itself otherwise.
     */
    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : value > max? max : value;
    }

}
