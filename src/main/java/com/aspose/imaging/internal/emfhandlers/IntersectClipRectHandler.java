/*
 * Converts a clip-intersection record between its binary form and EmfIntersectClipRect, whose only
 * payload is one rectangle; decode and encode both go through WmfRectangleIO, so the payload
 * written matches the layout read.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfIntersectClipRect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * EMR_INTERSECTCLIPRECT record codec
 */
public class IntersectClipRectHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        // The typed record is built from the base record already in slot 0, and that slot is
        // overwritten so the caller receives the typed result.
        EmfIntersectClipRect record = new EmfIntersectClipRect(recordHolder[0]);
        record.setClip(WmfRectangleIO.readRectangle(reader));
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        // The record passed in is expected to be an EmfIntersectClipRect; only its rectangle is
        // written.
        EmfIntersectClipRect record = ValueConverter.tryCast(baseRecord, EmfIntersectClipRect.class);
        WmfRectangleIO.writeRectangle(writer, record.getClip());
    }
}
