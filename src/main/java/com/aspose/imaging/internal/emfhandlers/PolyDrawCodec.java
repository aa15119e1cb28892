/*
 * Reads and writes the body of an EMF poly-draw record with 32-bit coordinates: bounds, a count,
 * 8-byte points and then one type byte per point, reusing PolyDraw16Codec.readAbTypes for the type
 * bytes.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyDraw;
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
 * Reads and writes an EMR_POLYDRAW record.
 */
public class PolyDrawCodec extends BaseRecordCodec {

    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPolyDraw polyDraw = new EmfPolyDraw(record[0]);
        polyDraw.setBounds(WmfRectangleIO.readRectangle(reader));
        int count = reader.readInt32();
        // Type, size, bounds and count precede the 8-byte points and their 1-byte types
        if (count < 0 || (long) count * 9 > (long) polyDraw.getSize() - 28) {
            throw new IllegalArgumentException("Invalid point count: " + count);
        }
        polyDraw.setAPoints(PointCodec.readPointArray(count, reader));
        polyDraw.setAbTypes(PolyDraw16Codec.readAbTypes(count, reader));

        record[0] = polyDraw;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        EmfPolyDraw polyDraw = ValueConverter.tryCast(record, EmfPolyDraw.class);

        WmfRectangleIO.writeRectangle(writer, polyDraw.getBounds());
        // The written count comes from the point array, and the type bytes are written in full
        // after the points.
        writer.writeInt32(polyDraw.getAPoints().length);
        PointCodec.writePointArray(writer, polyDraw.getAPoints());
        writer.write(polyDraw.getAbTypes());
    }
}
