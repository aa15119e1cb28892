/*
 * Builds a lookup from each of the 256 possible packed index bytes to the colour bytes of every
 * palette index that byte holds, so a whole source byte can be expanded with one lookup.
 */
package com.aspose.slides.internal.pixelconvert2;

public class PaletteExpander extends IndexedColorConverter {
    @Override
    protected byte[][] buildTable(int[] colors) {
        // For every possible packed byte, the colours of all indices it holds.
        byte[][] table = new byte[256][];
        int entrySize = this.bytesPerEntry * this.pixelsPerByte;
        for (int value = 0; value < 256; value++) {
            table[value] = new byte[entrySize];
            int pos = 0;
            for (int pixel = 0; pixel < this.pixelsPerByte; pixel++) {
                // Pixel 0 sits in the highest bits: with srcBits 4, pixel 0 shifts by 4 and pixel
                // 1 by 0, and each colour is written blue, green, red.
                int color = colors[(value >> (8 - ((pixel + 1) * this.srcBits))) & this.indexMask];
                byte red = (byte) ((color >> 16) & 255);
                byte green = (byte) ((color >> 8) & 255);
                table[value][pos++] = (byte) (color & 255);
                table[value][pos++] = green;
                table[value][pos++] = red;
            }
        }
        return table;
    }
}
