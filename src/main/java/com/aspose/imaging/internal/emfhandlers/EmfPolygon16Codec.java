/*
 * Reads and writes a single-polygon record as an EmfPolygon16: a bounds rectangle, a point count,
 * then that many points through Point16IO. Decode uses the stored count to size the point read.
 * Encode writes the count from the array length, so count and points always agree on output.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolygon16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.Point16IO;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfPolygon16Codec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfPolygon16 emfRecord = new EmfPolygon16(records[0]);
        emfRecord.setBounds(WmfRectangleIO.readRectangle(reader));
        // The count is read inline as the argument, so it has to follow the rectangle directly.
        // Example: a stored 4 reads four points.
        emfRecord.setAPoints(Point16IO.readPoints(reader.readInt(), reader));
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfPolygon16 emfRecord = ValueConverter.tryCast(rec, EmfPolygon16.class);
        WmfRectangleIO.writeRectangle(writer, emfRecord.getBounds());
        // The length is written first, so a reader can size its point read before any point
        // appears.
        writer.writeInt(emfRecord.getAPoints().length);
        Point16IO.writePoints(writer, emfRecord.getAPoints());
    }
}
