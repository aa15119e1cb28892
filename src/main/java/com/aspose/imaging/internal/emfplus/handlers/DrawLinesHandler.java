/*
 * Reads and writes the body of a draw-lines record: an int32 point count followed by that many
 * points. The encoding follows the record's flags: relative first, then compressed int16, else
 * float pairs. read turns the generic record in record[0] into an EmfPlusDrawLines and writes it
 * back into that slot, and write reverses the process using the same flag order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawLines;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.CompressedPointFCodec;
import com.aspose.imaging.internal.emfplusserialization.Int16PointFCodec;
import com.aspose.imaging.internal.emfplusserialization.PointFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawLinesHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawLines frame = new EmfPlusDrawLines(record[0]);
        // Nothing precedes the points but this count, so it is the first value of the body.
        int numPoints = reader.readInt32();

        // Relative takes precedence over compressed, matching the order used in write.
        if (frame.getRelative()) {
            frame.setPointData(CompressedPointFCodec.readCompressedPointFArray(numPoints, reader));
        }
        else if (frame.getCompressed()) {
            frame.setPointData(Int16PointFCodec.readInt16PointFArray(numPoints, reader));
        }
        else {
            frame.setPointData(PointFCodec.readPointFArray(numPoints, reader));
        }
        record[0] = frame;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawLines frame = ValueConverter.tryCast(record, EmfPlusDrawLines.class);
        // Writing the array length keeps the count and the encoded points in step; an empty array
        // writes a count of 0 before the codec is called with it.
        output.writeInt32((frame.getPointData().length));
        if (frame.getRelative()) {
            CompressedPointFCodec.writeCompressedPointFArray(frame.getPointData(), output);
        }
        else if (frame.getCompressed()) {
             Int16PointFCodec.writeInt16PointFArray(frame.getPointData(), output);
        }
        else {
             PointFCodec.writePointFArray(frame.getPointData(), output);
        }
    }

}
