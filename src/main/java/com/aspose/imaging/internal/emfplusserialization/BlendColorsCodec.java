/*
 * Reads and writes blend colors as one int32 count, followed by that many positions and then that
 * many ARGB int32 colors.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendColors;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public final class BlendColorsCodec
{
    public static EmfPlusBlendColors readBlendColors(DataInput reader)
    {
        EmfPlusBlendColors emfPlusBlendColors = new EmfPlusBlendColors();
        // One count sizes both arrays, and positions come first in the stream.
        int count = reader.readInt32();
        emfPlusBlendColors.setBlendPositions(StreamArrayUtils.readFloats(count, reader));
        emfPlusBlendColors.setBlendArgb32Colors(Int32Codec.readInt32Array(count, reader));
        return emfPlusBlendColors;
    }

    public static void writeBlendColors(EmfPlusBlendColors colors, BinaryStreamWriter writer)
    {
        // The writer emits a single count, so both arrays must have the same length for the reader
        // to split them back correctly.
        TraceWriter.assertTrue(colors.getBlendPositions().length == colors.getBlendArgb32Colors().length);
        writer.writeInt32(colors.getBlendPositions().length);
        StreamArrayUtils.writeFloats(colors.getBlendPositions(), writer);
        Int32Codec.writeInt32Array(colors.getBlendArgb32Colors(), writer);
    }

    private BlendColorsCodec()
    {

    }
}
