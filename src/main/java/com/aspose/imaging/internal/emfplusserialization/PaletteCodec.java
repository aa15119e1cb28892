/*
 * Reads and writes a palette as style flags, a 32-bit entry count and that many 32-bit color
 * values.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPalette;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PaletteCodec
{
    public static EmfPlusPalette readPalette(DataInput reader)
    {
        EmfPlusPalette res = new EmfPlusPalette();
        res.setPaletteStyleFlags(reader.readInt32());
        // The count read here sets how many values Int32Codec reads next.
        int colorNum = reader.readInt32();
        res.setArgb32Entries(Int32Codec.readInt32Array(colorNum, reader));
        return res;
    }

    public static void writePalette(EmfPlusPalette palette, BinaryStreamWriter writer)
    {
        writer.writeInt32(palette.getPaletteStyleFlags());
        int[] val = palette.getArgb32Entries();
        // The count is taken from the array, so it matches the number of entries written.
        writer.writeInt32(val.length);
        Int32Codec.writeInt32Array(val, writer);
    }

    private PaletteCodec()
    {
    }
}
