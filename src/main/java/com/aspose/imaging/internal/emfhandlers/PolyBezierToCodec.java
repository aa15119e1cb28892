/*
 * Reads and writes the body of an EMF poly-Bezier-to record whose points use 32-bit coordinates:
 * bounds, a point count and 8-byte points. The count is checked against the record size on read
 * and recomputed from the array on write.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.PointCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_POLYBEZIERTO record.
 */
public class PolyBezierToCodec extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyBezierTo polyBezierTo = new EmfPolyBezierTo(record[0]);
        polyBezierTo.setBounds(WmfRectangleIO.readRectangle(reader));
        int count = reader.readInt32();
        // Type, size, bounds and count precede the 8-byte points
        if (count < 0 || (long) count * 8 > (long) polyBezierTo.getSize() - 28) {
            throw new IllegalArgumentException("Invalid point count: " + count);
        }
        polyBezierTo.setAPoints(PointCodec.readPointArray(count, reader));

        record[0] = polyBezierTo;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyBezierTo polyBezierTo = ValueConverter.tryCast(record, EmfPolyBezierTo.class);

        WmfRectangleIO.writeRectangle(writer, polyBezierTo.getBounds());
        writer.writeInt32(polyBezierTo.getAPoints().length);
        PointCodec.writePointArray(writer, polyBezierTo.getAPoints());
    }
}
