/*
 * Builds the table for two-byte 5-5-5 output. Each channel of the palette color is scaled from
 * 0..255 to 0..31 and packed into 15 bits, which are stored low byte first for every pixel packed
 * in the source byte.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.enums.ValueConverter;

class PaletteToRgb555 extends PaletteConverter
{
    private static final int channelMask = 31; // 5 bits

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

                // 8.225806451612904 is 255 / 31
                int blue = 0x1F & ValueConverter.toInt((argb & 255) / 8.225806451612904 + 0.5);
                int green = 0x1F & ValueConverter.toInt(((argb >> 8) & 255) / 8.225806451612904 + 0.5);
                int red = 0x1F & ValueConverter.toInt(((argb >> 16) & 255) / 8.225806451612904 + 0.5);

                // Blue goes in bits 0-4, green in 5-9 and red in 10-14, leaving bit 15 zero. A
                // blue of 31 alone gives 0x001F, stored as 0x1F and then 0x00.
                int rgb555 = blue | (green << 5) | (red << 10);

                lookup[entry][destIdx++] = (byte) (rgb555 & 255);
                lookup[entry][destIdx++] = (byte) ((rgb555 & 0xFF00) >> 8);
            }
        }
        return lookup;
    }
}
