/*
 * Builds the table for three-byte output in blue, green, red order. Each of the 256 source byte
 * values gets an entry holding the colors of all the pixels packed in it, placed in pixel order.
 */
package com.aspose.imaging.internal.pixelconvert;

class PaletteToBgr extends PaletteConverter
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
                // Pixel 0 comes from the highest bits. With 4 bits per pixel, entry 0x3A gives
                // indices 3 and then 10.
                int colorIdx = (entry >> (8 - (pixel + 1) * sourceBitsPerPixel)) & indexMask;
                int argb = argb32Entries[colorIdx];

                byte red = (byte) ((argb >> 16) & 0xFF);
                byte green = (byte) ((argb >> 8) & 0xFF);
                byte blue = (byte) (argb & 0xFF);

                // BGR order
                lookup[entry][destIdx++] = blue;
                lookup[entry][destIdx++] = green;
                lookup[entry][destIdx++] = red;
            }
        }
        return lookup;
    }
}
