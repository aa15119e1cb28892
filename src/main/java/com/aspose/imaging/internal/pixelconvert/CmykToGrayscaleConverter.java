/*
 * Converts rows of inverted CMYK pixels to one grayscale byte each: the pixel is turned into RGB
 * through CmykRgbConversion and reduced to a weighted luminance.
 */
package com.aspose.imaging.internal.pixelconvert;

class CmykToGrayscaleConverter extends PixelRowConverter
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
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
                // Luminance in fixed point, rounded to the nearest integer
                int lum = 2126 * rgbVal[0] + 7152 * rgbVal[1] + 722 * rgbVal[2];
                // The weights sum to 10000, so dividing by 10000 rescales; a remainder of 5000 or
                // more rounds up, e.g. RGB (100, 50, 10) gives 577420, hence 57 plus 1 = 58.
                dest[height++] = (byte)(lum / 10000 + (lum % 10000 >= 5000 ? 1 : 0));
            }
        }

    }
}
