/*
 * Reads and writes the body of an EMF 16-bit poly-Bezier-to record, laid out as bounds, a point
 * count and 4-byte points. readRecord rejects counts that are negative or larger than the bytes
 * left in the record, and encode writes the count straight from the point array.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.wmf.ShortPointCodec;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * Reads and writes an EMR_POLYBEZIERTO16 record.
 */
public class PolyBezierTo16Codec extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyBezierTo16 polyBezierTo = new EmfPolyBezierTo16(record[0]);
        polyBezierTo.setBounds(WmfRectangleIO.readRectangle(reader));
        int count = reader.readInt32();
        // Type, size, bounds and count precede the 4-byte points
        if (count < 0 || (long) count * 4 > (long) polyBezierTo.getSize() - 28) {
            throw new IllegalArgumentException("Invalid point count: " + count);
        }
        polyBezierTo.setAPoints(ShortPointCodec.readPointIntArray(count, reader));

        record[0] = polyBezierTo;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyBezierTo16 polyBezier16 = ValueConverter.tryCast(record, EmfPolyBezierTo16.class);

        WmfRectangleIO.writeRectangle(writer, polyBezier16.getBounds());
        // The count is the array length, so the stored count always matches the number of points
        // written next.
        writer.writeInt32(polyBezier16.getAPoints().length);
        ShortPointCodec.writePointShortArray(writer, polyBezier16.getAPoints());
    }
}
