/*
 * Converts rows of CMYK pixels to four-byte BGRA, inverting each source byte, converting through
 * CmykRgbConversion and writing blue, green, red, then alpha.
 */
package com.aspose.imaging.internal.pixelconvert;

class CmykToBgraConverter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        // With a five-channel source, the fifth byte of each pixel is copied as alpha and the read
        // pointer advances five bytes; otherwise it advances four and alpha is written as -1,
        // which is 255 unsigned.
        boolean hasAlpha = this.sourceFormat.getChannelsCount() == 5;
        int rgbVal[] = new int[3];
        int color[] = new int[4];
        for (int i = 0; i < sourceChannelsCount; i++)
        {
            int temp = srcOffset + this.sourceLineSize * i;
            int temp2 = i * destChannelsCount + destOffset;
            int temp3 = temp;
            for(int j = 0; j < sourceWidth; j++)
            {
                color[0] = 255 - (source[ temp3++] & 0xFF);
                color[1] = 255 - (source[ temp3++] & 0xFF);
                color[2] = 255 - (source[ temp3++] & 0xFF);
                color[3] = 255 - (source[ temp3++] & 0xFF);
                CmykRgbConversion.cmykToRgb(color, rgbVal);
                dest[temp2++] = (byte)rgbVal[2];
                dest[temp2++] = (byte)rgbVal[1];
                dest[temp2++] = (byte)rgbVal[0];
                dest[temp2++] = hasAlpha ? source[ temp3++] : -1;
            }
        }
    }
}
