/*
 * Maps every possible source byte to the R, G, B bytes of each palette index packed in it,
 * leftmost pixel first.
 */
package com.aspose.slides.internal.pixelconvert2;

public class PaletteTableBuilder extends IndexedColorConverter {

    @Override
    protected byte[][] buildTable(int[] palette) {
        byte[][] tbl = new byte[256][];
        int rowSize = bytesPerEntry * pixelsPerByte;
        for (int i = 0; i < 256; i++) {
            tbl[i] = new byte[rowSize];
            int pos = 0;
            for (int j = 0; j < pixelsPerByte; j++) {
                // With srcBits 4, the byte is shifted right by 4 and then by 0, and each result is
                // masked with indexMask.
                int colorIndex = i >> 8 - (j + 1) * srcBits & indexMask;

                int color = palette[colorIndex];

                byte r = (byte) (color >> 16 & 0xFF);
                byte g = (byte) (color >> 8 & 0xFF);
                byte b = (byte) (color & 0xFF);
                tbl[i][(pos++)] = r;
                tbl[i][(pos++)] = g;
                tbl[i][(pos++)] = b;
            }
        }
        return tbl;
    }
}
