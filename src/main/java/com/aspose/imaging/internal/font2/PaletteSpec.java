/*
 * Reads and writes a color table laid out as a 16-bit flags word, a 16-bit entry count and one
 * 4-byte color per entry; size gives the byte length that write produces.
 */
package com.aspose.imaging.internal.font2;

import java.awt.Color;

public final class PaletteSpec {
    int flags;
    Color[] colors;

    /**
     * Returns the bytes consumed, 4 + 4 × count.
     */
    public int read(byte[] data, int offset) {
        int startOfs = offset;

        flags = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
        offset += 2;
        short count = com.aspose.imaging.internal.binary.BinaryConverter.readInt16(data, offset);
        offset += 2;
        colors = new Color[count];
        for (int k = 0; k < count; k++, offset += 4) {
            colors[k] = com.aspose.imaging.internal.binary.BinaryConverter.readColor(data, offset);
        }

        return offset - startOfs;
    }

    public int size() {
        return 4 + ((colors != null) ? colors.length : 0) * 4;
    }

    /**
     * Returns the offset just past the last color rather than a length; colors must be set before
     * calling.
     */
    public int write(byte[] data, int offset) {
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) flags);
        offset += 2;
        com.aspose.imaging.internal.binary.BinaryConverter.writeInt16(data, offset, (short) colors.length);
        offset += 2;
        for (int k = 0; k < colors.length; k++, offset += 4) {
            com.aspose.imaging.internal.binary.BinaryConverter.writeColor(data, offset, colors[k]);
        }

        return offset;
    }
}
