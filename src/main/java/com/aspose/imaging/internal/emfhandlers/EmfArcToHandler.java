/*
 * Decodes and encodes an arc-to drawing record. readRecord wraps the generic record in result[0]
 * as an EmfArcTo, reads its bounding box, start point and end point in that order, and puts the
 * typed record back into result[0]. encode writes the same three fields in the same order, so the
 * two methods must stay in step for a record to survive a round trip.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfArcTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.PointIO;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EmfArcToHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        EmfArcTo record = new EmfArcTo(result[0]);
        record.setBox(WmfRectangleIO.readRectangle(reader));
        record.setStart(PointIO.readPoint(reader));
        record.setEnd(PointIO.readPoint(reader));
        // The caller gets the typed record through result[0]. The boolean only reports success,
        // and it is always true here.
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfArcTo record = ValueConverter.tryCast(emfRecord, EmfArcTo.class);
        WmfRectangleIO.writeRectangle(writer, record.getBox());
        PointIO.writePoint(writer, record.getStart());
        PointIO.writePoint(writer, record.getEnd());
    }
}
