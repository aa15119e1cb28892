/*
 * Reads and writes a polyline-to record as an EmfPolylineTo, with points handled by PointIO. The
 * body is a bounds rectangle, a point count and that many points. Decode builds the typed record
 * from these and places it in slot 0. Encode writes the same three parts in the same order.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfPolylineTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.PointIO;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfPolylineToCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfPolylineTo emfRecord = new EmfPolylineTo(records[0]);
        emfRecord.setBounds(WmfRectangleIO.readRectangle(reader));
        // Reading the count as the argument keeps it between the rectangle and the points. A
        // stored 1 yields a single point.
        emfRecord.setAPoints(PointIO.readPoints(reader.readInt(), reader));
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfPolylineTo emfRecord = ValueConverter.tryCast(rec, EmfPolylineTo.class);
        WmfRectangleIO.writeRectangle(writer, emfRecord.getBounds());
        // The count written here always equals the number of points written next, because both
        // come from one array.
        writer.writeInt(emfRecord.getAPoints().length);
        PointIO.writePoints(writer, emfRecord.getAPoints());
    }
}
