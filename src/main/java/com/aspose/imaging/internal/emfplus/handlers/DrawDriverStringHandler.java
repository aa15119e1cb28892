/*
 * Reads and writes the body of a driver-string record: brush id, option flags, a matrix-present
 * value, the glyph count, the glyph codes as 16-bit values, glyph positions and an optional
 * transform matrix. read fills an EmfPlusDrawDriverString from these fields in stream order and
 * stores it in record[0]; write emits them in the same order from the frame's getters.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawDriverString;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.MatrixCodec;
import com.aspose.imaging.internal.emfplusserialization.PointFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.StreamArrayUtils;

public class DrawDriverStringHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawDriverString frame = new EmfPlusDrawDriverString(record[0]);
        frame.setBrushId ((reader.readInt32()));
        frame.setDriverStringOptionsFlags ((reader.readInt32()));
        frame.setMatrixPresent ((reader.readInt32()));
        // The glyph count read here sizes the glyph array and, unless option flag 4 is set, the
        // position array too.
        frame.setGlyphCount( reader.readInt32());
        frame.setGlyphs(StreamArrayUtils.readShorts (frame.getGlyphCount(), reader));

        // one position when option flag 4 is set, otherwise one per glyph
        int addSize = 1;
        // Example: with 5 glyphs and flags 0, five points are read; with flags 4, only one.
        if ((frame.getDriverStringOptionsFlags() & 4) != 4)
        {
            addSize = frame.getGlyphCount();
        }

        frame.setGlyphPos(PointFCodec.readPointFArray(addSize, reader));
        // Only the exact value 1 brings in a matrix; any other value, including other nonzero
        // ones, means no matrix follows.
        if (frame.getMatrixPresent() == 1)
        {
            frame.setTransformMatrix(MatrixCodec.readMatrix(reader));
        }
        record[0] = frame;
        return true;
    }
    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawDriverString frame = ValueConverter.tryCast(record, EmfPlusDrawDriverString.class);
        output.writeInt32((frame.getBrushId()));
        output.writeInt32((frame.getDriverStringOptionsFlags()));
        output.writeInt32((frame.getMatrixPresent()));
        output.writeInt32((frame.getGlyphCount()));
        StreamArrayUtils.writeShorts ((frame.getGlyphs()), output);
        // Every stored position is written, so the array must already have the length read would
        // expect from the flags and glyph count.
        PointFCodec.writePointFArray((frame.getGlyphPos()), output);
        // Uses the same test as read, so the matrix is written only when read would look for it.
        if (frame.getMatrixPresent() == 1)
        {
            MatrixCodec.writeMatrix(frame.getTransformMatrix(), output);
        }
    }
}
