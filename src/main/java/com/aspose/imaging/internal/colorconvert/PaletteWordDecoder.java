/*
 * Looks up 16-bit palette indices, two bytes per pixel. It writes either the packed 32-bit entry
 * or, when wideOutput is set, a 64-bit color with each 8-bit channel widened to 16 bits. The
 * destination's type must match the mode: long[] when wideOutput is true, int[] otherwise. No
 * state is kept between calls.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PaletteWordDecoder extends PixelRowConverter {
    /**
     * Only the first element of each entry is read, as a packed color with alpha in bits 24-31.
     * The outer array needs an entry for every index the input holds, up to 65535.
     */
    private final int[][] palette;
    private final boolean bigEndian;
    private final boolean wideOutput;

    public PaletteWordDecoder(int bitsPerPixel, int width, int height, int[][] palette, Rectangle rectangle, int byteOrder, boolean wideOutput) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.palette = palette;
        // True when byteOrder is 18761; then each index is read low byte first.
        this.bigEndian = byteOrder == 18761;
        this.wideOutput = wideOutput;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[][] palette = this.palette;
        boolean bigEndian = this.bigEndian;
        if (this.wideOutput) {
            long[] check = ValueConverter.checkedCast(destination, long[].class);
            for (int i = 0; i < count; i++) {
                int value = bigEndian ? ((input.get_Item(offset) & 0xff) | ((input.get_Item(offset + 1) & 0xff) << 8)) & 65535 : (((input.get_Item(offset) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff)) & 65535;
                int[] entry = palette[value & 65535];
                int alpha = (entry[0] >> 24) & 255;
                int red = (entry[0] >> 16) & 255;
                int green = (entry[0] >> 8) & 255;
                int blue = entry[0] & 255;
                // Repeating the byte widens the channel exactly: 0xAB becomes 0xABAB, so 0 stays 0
                // and 255 becomes 65535.
                int alpha16 = (alpha << 8) | alpha;
                int red16 = (red << 8) | red;
                int green16 = (green << 8) | green;
                int blue16 = (blue << 8) | blue;
                int index = destinationIndex[0];
                destinationIndex[0] = index + 1;
                // Alpha fills bits 48-63, with red, green and blue in 16-bit fields below it.
                check[index] = ((long) alpha16 << 48) | ((long) red16 << 32) | ((long) green16 << 16) | blue16;
                offset += 2;
            }
            return;
        }
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        for (int i = 0; i < count; i++) {
            int value = bigEndian ? ((input.get_Item(offset) & 0xff) | ((input.get_Item(offset + 1) & 0xff) << 8)) & 65535 : (((input.get_Item(offset) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff)) & 65535;
            int[] entry = palette[value & 65535];
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            check[index] = entry[0];
            offset += 2;
        }
    }
}
