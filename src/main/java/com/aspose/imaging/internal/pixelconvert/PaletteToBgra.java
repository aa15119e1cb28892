/*
 * Builds the table for four-byte output in blue, green, red, alpha order. Each source byte value
 * maps to the colors of every pixel packed in it, first pixel first, with the alpha taken from the
 * palette entry.
 */
package com.aspose.imaging.internal.pixelconvert;

class PaletteToBgra extends PaletteConverter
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

                // No mask is needed here because the cast keeps only the low eight bits, which are
                // the alpha.
                byte alpha = (byte) (argb >> 24);
                byte red = (byte) ((argb >> 16) & 0xFF);
                byte green = (byte) ((argb >> 8) & 0xFF);
                byte blue = (byte) (argb & 0xFF);

                // BGRA order
                lookup[entry][destIdx++] = blue;
                lookup[entry][destIdx++] = green;
                lookup[entry][destIdx++] = red;
                lookup[entry][destIdx++] = alpha;
            }
        }
        return lookup;
    }
}
