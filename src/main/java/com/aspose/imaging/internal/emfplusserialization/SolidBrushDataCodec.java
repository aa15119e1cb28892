/*
 * Reads and writes a solid brush as a single ARGB color int32, handled by Int32Codec in both
 * directions so the layout is symmetric.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusSolidBrushData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class SolidBrushDataCodec
{
    public static EmfPlusSolidBrushData readSolidBrushData(DataInput reader)
    {
        EmfPlusSolidBrushData result = new EmfPlusSolidBrushData();
        result.setSolidArgb32Color(Int32Codec.readInt32(reader));
        return result;
    }

    public static void writeSolidBrushData(EmfPlusSolidBrushData brush, BinaryStreamWriter writer)
    {
        Int32Codec.writeInt32(brush.getSolidArgb32Color(), writer);
    }

    private SolidBrushDataCodec()
    {

    }
}
