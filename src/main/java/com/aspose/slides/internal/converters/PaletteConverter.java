/*
 * Builds a Geometry from an EMF+ block. The points come from the block's extra array, one type
 * byte is taken from each entry, and the closed flag comes from bit 0x800 of the block flags.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.emfplus.EmfPlusBlock;
import com.aspose.slides.internal.emfplus.EmfPlusIntBase;
import com.aspose.slides.internal.emfplus.EmfPlusIntValue;
import com.aspose.slides.internal.emfplus.PackedNibbles;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.ms.System.ArrayHolder;

public class PaletteConverter {
    public static Geometry toPalette(EmfPlusBlock block) {
        byte []colorBytes = toColorBytes(block.getEntries());
        ArrayHolder points = block.getExtra();
        // For example, flags 0x0801 give closed = true, and flags 0x0001 give false.
        boolean closed = (block.getFlags() & 0x800) > 0;
        
        return new Geometry(PointConverter.toDoublePointsFromArray(points, closed, false), colorBytes);
    }

    /**
     * Keeps only the low 8 bits of each entry. A value of 0x1FF becomes byte 0xFF, which is -1. An
     * entry that is not PackedNibbles is cast to EmfPlusIntValue, so any other type throws
     * ClassCastException.
     */
    private static byte[] toColorBytes(EmfPlusIntBase []entries) {
        byte[] bytes = new byte[entries.length];
        int i = 0;
        for (EmfPlusIntBase entry : entries) {
            if (entry instanceof PackedNibbles) {
                bytes[i] = (byte)(((PackedNibbles)entries[i]).getPacked() & 0xFF);
            } else {
                bytes[i] = (byte)(((EmfPlusIntValue)entries[i]).getValue() & 0xFF);
            }

            i++;
        }

        return bytes;
    }
}
