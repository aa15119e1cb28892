/*
 * Reads and writes linear gradient brush data: flags, wrap mode, a float rectangle, start and end
 * colors, two reserved fields, then optional data whose presence depends on the flags.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLinearGradientBrushData;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class LinearGradientBrushCodec
{
    public static EmfPlusLinearGradientBrushData readLinearGradientBrush(DataInput reader)
    {
        EmfPlusLinearGradientBrushData res = new EmfPlusLinearGradientBrushData();

        // The flags must be read first because they are passed on to decide which optional blocks
        // follow.
        res.setBrushDataFlags(reader.readInt32());
        res.setWrapMode(reader.readInt32());

        res.setRectF(RectangleFCodec.readRectangleF(reader));

        res.setStartArgb32Color(Int32Codec.readInt32(reader));
        res.setEndArgb32Color(Int32Codec.readInt32(reader));

        // skip the two reserved fields
        reader.readInt32();
        reader.readInt32();

        // Optional data is parsed last using the flags read above; when bits 2, 4, 8 and 0x10 are
        // all clear, nothing more is read.
        res.setOptionalData(LinearGradientOptionalDataCodec.readLinearGradientOptionalData(
                res.getBrushDataFlags(), reader));
        return res;
    }

    public static void writeLinearGradientBrush(
            EmfPlusLinearGradientBrushData brush,
            BinaryStreamWriter writer)
    {
        writer.writeInt32(brush.getBrushDataFlags());
        writer.writeInt32(brush.getWrapMode());

        RectangleFCodec.writeRectangleF(brush.getRectF(), writer);

        Int32Codec.writeInt32(brush.getStartArgb32Color(), writer);
        Int32Codec.writeInt32(brush.getEndArgb32Color(), writer);

        // write the two reserved fields
        writer.writeInt32(0);
        writer.writeInt32(0);

        // The same flags select which optional blocks are written, so they must agree with what
        // the optional data holds.
        LinearGradientOptionalDataCodec.writeLinearGradientOptionalData(
                brush.getOptionalData(),
                brush.getBrushDataFlags(),
                writer);
    }

    private LinearGradientBrushCodec()
    {
    }
}
