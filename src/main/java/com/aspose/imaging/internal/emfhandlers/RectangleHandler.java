/*
 * Reads and writes a rectangle-drawing record whose payload is one box rectangle, using
 * WmfRectangleIO on both sides so the written layout matches the one read.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRectangle;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/**
 * EMR_RECTANGLE record codec
 */
public class RectangleHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfRectangle record = new EmfRectangle(recordHolder[0]);
        // No range check is made; the coordinates are kept as stored, even when the box is empty
        // or inverted.
        record.setBox(WmfRectangleIO.readRectangle(reader));
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfRectangle record = ValueConverter.tryCast(baseRecord, EmfRectangle.class);
        // The record must be an EmfRectangle; its box is written back in the order it was read.
        WmfRectangleIO.writeRectangle(writer, record.getBox());
    }
}
