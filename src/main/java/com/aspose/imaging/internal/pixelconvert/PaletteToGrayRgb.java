/*
 * Builds the table for three-byte gray output. Each palette color becomes a luminance value that
 * is written to all three channels, once for every pixel packed in the source byte.
 */
package com.aspose.imaging.internal.pixelconvert;

class PaletteToGrayRgb extends PaletteConverter
{
    @Override
    protected byte[][] buildLookupTable(int[] argb32Entries)
    {
        byte[][] lookup = new byte[256][];
        int rowBytes = bytesPerUnit * pixelsPerByte;

        for (int entry = 0; entry < 256; entry++)
        {
            lookup[entry] = new byte[rowBytes];
            int destIdx = 0;

            for (int pixel = 0; pixel < pixelsPerByte; pixel++)
            {
                int colorIdx = (entry >> (8 - (pixel + 1) * sourceBitsPerPixel)) & indexMask;
                int argb = argb32Entries[colorIdx];

                int red = (argb >> 16) & 0xFF;
                int green = (argb >> 8) & 0xFF;
                int blue = argb & 0xFF;

                // The weights add up to 10000, so dividing gives a weighted average, and a
                // remainder of 5000 or more rounds up. Pure red 255 gives 542130, which becomes
                // gray 54.
                int luminance = 2126 * red + 7152 * green + 722 * blue;
                byte gray = (byte) (luminance / 10000 + ((luminance % 10000) >= 5000 ? 1 : 0));

                lookup[entry][destIdx++] = gray;
                lookup[entry][destIdx++] = gray;
                lookup[entry][destIdx++] = gray;
            }
        }
        return lookup;
    }
}
