/*
 * Converts rows of inverted CMYK bytes to three bytes per pixel: each pixel is inverted, turned
 * into RGB by CmykRgbConversion, and each output byte is the sum of three entries from the
 * inherited lookupTable, one per RGB value, shifted down 16 bits.
 */
package com.aspose.imaging.internal.pixelconvert;

public class CmykLookupConverter extends FixedYccTableBase
{
    @Override
    protected void convertLine(byte source[], int srcOffset, int line, int sourceWidth, int sourceChannelsCount, byte dest[], int destOffset, int destChannelsCount)
    {
        int rgb[] = new int[3];
        int cmyk[] = new int[4];
        // Pixels step by the source format's channel count, so any bytes after the fourth in a
        // pixel are skipped.
        int stride = this.sourceFormat.getChannelsCount();
        for (int i = 0; i < sourceChannelsCount; i++)
        {
            int offset = srcOffset + this.sourceLineSize * i;
            int pos = i * destChannelsCount + destOffset;
            for (int j = 0; j < sourceWidth; j++)
            {
                int offset2 = j * stride + offset;
                cmyk[0] = 255 - (source[offset2++] & 0xFF);
                cmyk[1] = 255 - (source[offset2++] & 0xFF);
                cmyk[2] = 255 - (source[offset2++] & 0xFF);
                cmyk[3] = 255 - (source[offset2] & 0xFF);
                CmykRgbConversion.cmykToRgb(cmyk, rgb);

                // Fixed-point weighted sums from the lookup table, scaled back by 16 bits
                dest[pos++] = (byte)(this.lookupTable[rgb[0]] + this.lookupTable[256 + rgb[1]] + this.lookupTable[512 + rgb[2]] >> 16);
                // Addition binds tighter than >>, so all three entries are summed before the
                // shift.
                dest[pos++] = (byte)(this.lookupTable[768 + rgb[0]] + this.lookupTable[1024 + rgb[1]] + this.lookupTable[1280 + rgb[2]] >> 16);
                dest[pos++] = (byte)(this.lookupTable[1280 + rgb[0]] + this.lookupTable[1536 + rgb[1]] + this.lookupTable[1792 + rgb[2]] >> 16);
            }
        }
    }
}
