/*
 * Converts rows of four-byte CMYK pixels to three-byte RGB: each byte is inverted, so a stored 0
 * becomes 255, before CmykRgbConversion, and red, green and blue are written in that order.
 */
package com.aspose.imaging.internal.pixelconvert;

public class CmykToRgbConverter2 extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int dstOffset, int destChannelsCount)
    {
        int rgbVal[] = new int[3];
        int color[] = new int[4];
        for(int i = 0; i < sourceChannelsCount; i++)
        {
            int offset = srcOffset + this.sourceLineSize * i;
            int height = i * destChannelsCount + dstOffset;
            int srcOffset2 = offset;
            for(int j = 0; j < sourceWidth; j++)
            {
                // Masking with 0xFF reads the signed Java byte as 0..255 before the inversion, so
                // byte -1 becomes 0.
                color[0] = 255 - (source[ srcOffset2++] & 0xFF);
                color[1] = 255 - (source[ srcOffset2++] & 0xFF);
                color[2] = 255 - (source[ srcOffset2++] & 0xFF);
                color[3] = 255 - (source[ srcOffset2++] & 0xFF);
                CmykRgbConversion.cmykToRgb(color, rgbVal);
                dest[height++] = (byte)rgbVal[0];
                dest[height++] = (byte)rgbVal[1];
                dest[height++] = (byte)rgbVal[2];
            }
        }
    }
}
