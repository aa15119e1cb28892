/*
 * Reads and writes the body of a draw-curve record: tension, a point offset, a segment count, a
 * point count and the points, stored as int16 or float pairs depending on the compressed flag.
 * read passes the offset and count to the codec's range reader and stores the result in an
 * EmfPlusDrawCurve that replaces record[0]; write rebuilds the header from the frame.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawCurve;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfplusserialization.Int16PointFCodec;
import com.aspose.imaging.internal.emfplusserialization.PointFCodec;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawCurveHandler extends EmfPlusRecordHandler
{
    @Override
    public boolean read(EmfPlusRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
    {
        EmfPlusDrawCurve frame = new EmfPlusDrawCurve(record[0]);
        frame.setTension(reader.readSingle());
        // The offset is not stored on the frame; it is only passed to the range readers below.
        int offset = reader.readInt32();
        frame.setNumSegments(reader.readInt32());
        int numPoints = reader.readInt32();

        if (frame.getCompressed()) {
            frame.setPointData(Int16PointFCodec.readInt16PointFArrayRange(offset, numPoints, reader));
        }
        else {
            frame.setPointData(PointFCodec.readPointFArrayRange(offset, numPoints, reader));
        }

        record[0] = frame;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, BinaryStreamWriter output, RecordStatus status)
    {
        EmfPlusDrawCurve frame = ValueConverter.tryCast(record, EmfPlusDrawCurve.class);
        output.writeSingle(frame.getTension());
        // The offset is written as zero and the count as the full array length, so the whole
        // stored array is written starting from its first point.
        output.writeInt32((0));
        output.writeInt32(frame.getNumSegments());
        output.writeInt32((frame.getPointData().length));
        if (frame.getCompressed()) {
            Int16PointFCodec.writeInt16PointFArrayWithFlags(frame.getPointData(), 0, output);
        }
        else {
             PointFCodec.writePointFArray(frame.getPointData(), output);
        }
    }

}
