/*
 * Reads and writes hatch brush data as three 32-bit values in a fixed order: hatch style,
 * foreground color, then background color. The write side keeps that same order so the data reads
 * back unchanged.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusHatchBrushData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class HatchBrushCodec
{
    public static EmfPlusHatchBrushData readHatchBrush(DataInput reader)
    {
        EmfPlusHatchBrushData res = new EmfPlusHatchBrushData();
        res.setHatchStyle(reader.readInt32());
        // The colors go through Int32Codec, while the style is read directly from the reader.
        res.setForeArgb32Color(Int32Codec.readInt32(reader));
        res.setBackArgb32Color(Int32Codec.readInt32(reader));
        return res;
    }

    public static void writeHatchBrush(EmfPlusHatchBrushData brush, BinaryStreamWriter writer)
    {
        writer.writeInt32(brush.getHatchStyle());
        Int32Codec.writeInt32(brush.getForeArgb32Color(), writer);
        Int32Codec.writeInt32(brush.getBackArgb32Color(), writer);
    }

    private HatchBrushCodec()
    {
    }
}
