/*
 * Reads and writes the body of an EMF poly-Bezier record with 32-bit coordinates: bounds, a point
 * count, then that many 8-byte points. The count is checked against the record size before any
 * point is read, and encode takes it from the length of the point array.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezier;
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
 * Reads and writes an EMR_POLYBEZIER record.
 */
public class PolyBezierCodec extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyBezier polyBezier = new EmfPolyBezier(record[0]);
        polyBezier.setBounds(WmfRectangleIO.readRectangle(reader));
        int count = reader.readInt32();
        // Type, size, bounds and count precede the 8-byte points
        if (count < 0 || (long) count * 8 > (long) polyBezier.getSize() - 28) {
            throw new IllegalArgumentException("Invalid point count: " + count);
        }
        polyBezier.setAPoints(PointCodec.readPointArray(count, reader));

        record[0] = polyBezier;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyBezier polyBezier = ValueConverter.tryCast(record, EmfPolyBezier.class);

        WmfRectangleIO.writeRectangle(writer, polyBezier.getBounds());
        writer.writeInt32(polyBezier.getAPoints().length);
        PointCodec.writePointArray(writer, polyBezier.getAPoints());
    }
}
