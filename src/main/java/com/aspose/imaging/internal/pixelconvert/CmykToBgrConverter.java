/*
 * Converts rows of four-byte CMYK pixels to three-byte BGR: each byte is inverted (255 - value),
 * passed through CmykRgbConversion, and the RGB result is stored blue first.
 */
package com.aspose.imaging.internal.pixelconvert;

class CmykToBgrConverter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        int offset = srcOffset;
        int rgbVal[] = new int[3];
        int color[] = new int[4];
        for(int i = 0; i < sourceChannelsCount; i++)
        {
            int temp = i * destChannelsCount + destOffset;
            int srcOffset2 = offset;
            for(int j = 0; j < sourceWidth; j++)
            {
                // The source pointer moves exactly four bytes per pixel, whatever the source
                // format's channel count.
                color[0] = 255 - (source[ srcOffset2++] & 0xFF);
                color[1] = 255 - (source[ srcOffset2++] & 0xFF);
                color[2] = 255 - (source[ srcOffset2++] & 0xFF);
                color[3] = 255 - (source[ srcOffset2++] & 0xFF);
                CmykRgbConversion.cmykToRgb(color, rgbVal);
                dest[temp++] = (byte)rgbVal[2];
                dest[temp++] = (byte)rgbVal[1];
                dest[temp++] = (byte)rgbVal[0];
            }

            // Each source row starts sourceLineSize bytes after the previous one; the destination
            // row start instead steps by destChannelsCount.
            offset =offset + this.sourceLineSize;
        }
    }
}
