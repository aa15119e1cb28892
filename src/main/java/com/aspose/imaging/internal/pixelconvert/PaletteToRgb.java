/*
 * Builds the table for three-byte output in red, green, blue order. Each of the 256 source byte
 * values maps to the colors of all the pixels packed in it.
 */
package com.aspose.imaging.internal.pixelconvert;

class PaletteToRgb extends PaletteConverter
{
    @Override
    protected byte[][] buildLookupTable(int[] argb32Entries)
    {
        byte[][] lookup = new byte[256][];
        // With 1 bit per pixel, each entry holds 8 pixels × 3 bytes = 24 bytes.
        int rowBytes = bytesPerUnit * pixelsPerByte;

        for (int entry = 0; entry < 256; entry++)
        {
            lookup[entry] = new byte[rowBytes];
            int destIdx = 0;

            for (int pixel = 0; pixel < pixelsPerByte; pixel++)
            {
                int colorIdx = (entry >> (8 - (pixel + 1) * sourceBitsPerPixel)) & indexMask;
                int argb = argb32Entries[colorIdx];

                byte red = (byte) ((argb >> 16) & 0xFF);
                byte green = (byte) ((argb >> 8) & 0xFF);
                byte blue = (byte) (argb & 0xFF);

                // RGB order
                lookup[entry][destIdx++] = red;
                lookup[entry][destIdx++] = green;
                lookup[entry][destIdx++] = blue;
            }
        }
        return lookup;
    }
}
