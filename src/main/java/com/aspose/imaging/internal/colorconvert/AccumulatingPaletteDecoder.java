/*
 * Decodes rows of 16-bit palette indices stored as differences: each pixel's two input bytes are
 * added to a running index modulo 65536, and the sum picks a color from the table. The running
 * index is kept in a field, so one row can be handled across several convertPixels and skipPixels
 * calls. startRow sets it back to zero, and skipPixels advances it exactly as conversion would,
 * without writing output.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class AccumulatingPaletteDecoder extends PixelRowConverter {
    /**
     * Only the low 32 bits are compared with 1. A value of 1 adds the first byte as the high byte
     * of the delta; any other value reads the two bytes low byte first.
     */
    private final long mode;
    private final int[] table;
    private int index;

    public AccumulatingPaletteDecoder(int bitsPerPixel, long mode, int width, int height, int[] table, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle);
        this.mode = mode;
        this.table = table;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        // destinationIndex is a one-element cursor shared with the caller, moved on by one for
        // each pixel written.
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        int[] table = this.table;
        int current = this.index;
        for (int i = 0; i < count; i++) {
            // Example: with current 0x0010 and bytes 0x05 0x01, mode 1 gives 0x0510 and other
            // modes give 0x0115. The table needs an entry for every index the sum can reach, up to
            // 65535.
            int next = (this.mode & 0xffffffffL) == 1L ? ((current & 65535) + ((input.get_Item(offset) & 0xff) << 8)) & 65535 : ((current & 65535) + ((input.get_Item(offset) & 0xff) | ((input.get_Item(offset + 1) & 0xff) << 8))) & 65535;
            offset += 2;
            int position = destinationIndex[0];
            destinationIndex[0] = position + 1;
            check[position] = table[next & 65535];
            current = next;
        }
        this.index = current;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void startRow() {
        this.index = 0;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void skipPixels(ByteStore input, int offset, int bitOffset, int count) {
        int current = this.index;
        for (int i = 0; i < count; i++) {
            // Skipping keeps the running index in step, using the same form as conversion for the
            // mode.
            current = (this.mode & 0xffffffffL) == 1L ? ((current & 65535) + ((input.get_Item(offset) & 0xff) << 8)) & 65535 : ((current & 65535) + ((input.get_Item(offset) & 0xff) | ((input.get_Item(offset + 1) & 0xff) << 8))) & 65535;
            offset += 2;
        }
        this.index = current;
    }
}
