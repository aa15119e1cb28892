/*
 * Converts rows of four-byte inverted CMYK pixels to two bytes each: the RGB result of
 * CmykRgbConversion is packed by Rgb16Codec.pack555 into one 16-bit value.
 */
package com.aspose.imaging.internal.pixelconvert;

class CmykToRgb565Converter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        int rgbVal[] = new int[3];
        int color[] = new int[4];
        for(int i = 0; i < sourceChannelsCount; i++)
        {
            // Row i reads from srcOffset + i * sourceLineSize and writes from destOffset + i *
            // destChannelsCount.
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
                int temp = Rgb16Codec.pack555(rgbVal[0], rgbVal[1], rgbVal[2]);
                // The packed value is stored low byte first, then the high byte taken from bits 8
                // to 15.
                dest[height++] = (byte)(temp & 0xFF);
                dest[height++] = (byte)((temp & 0xFF00) >> 8);
            }
        }
    }
}
