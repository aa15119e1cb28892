/*
 * Reads and writes blend factors as an int32 count, followed by that many positions and then that
 * many factors, both through the StreamArrayUtils float helpers.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendFactors;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public final class BlendFactorsCodec
{
    public static EmfPlusBlendFactors readBlendFactors(DataInput reader)
    {
        EmfPlusBlendFactors factors = new EmfPlusBlendFactors();
        // Shared by both arrays, read back to back.
        int count = reader.readInt32();
        factors.setBlendPositions(StreamArrayUtils.readFloats(count, reader));
        factors.setBlendFactors(StreamArrayUtils.readFloats(count, reader));
        return factors;
    }

    public static void writeBlendFactors(EmfPlusBlendFactors factors, BinaryStreamWriter writer)
    {
        // Only the positions' length is written, so the factors must match it or the reader would
        // misread the data that follows.
        TraceWriter.assertTrue(factors.getBlendPositions().length == factors.getBlendFactors().length);
        writer.writeInt32(factors.getBlendPositions().length);
        StreamArrayUtils.writeFloats(factors.getBlendPositions(), writer);
        StreamArrayUtils.writeFloats(factors.getBlendFactors(), writer);
    }

    private BlendFactorsCodec()
    {

    }
}
