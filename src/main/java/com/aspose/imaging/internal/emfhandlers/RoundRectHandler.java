/*
 * Converts a rounded-rectangle record whose payload is a box rectangle followed by a corner size,
 * handled by WmfRectangleIO and then WmfSizeIO on both decode and encode.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRoundRect;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.internal.wmf.WmfSizeIO;

/**
 * EMR_ROUNDRECT record codec
 */
public class RoundRectHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfRoundRect record = new EmfRoundRect(recordHolder[0]);
        record.setBox(WmfRectangleIO.readRectangle(reader));
        // The corner size comes directly after the box, so these two reads cannot be reordered
        // without misreading both fields.
        record.setCorner(WmfSizeIO.readSize(reader));
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfRoundRect record = ValueConverter.tryCast(baseRecord, EmfRoundRect.class);
        // Writes the box, then the corner, the same order decode reads them, so a decoded record
        // keeps its layout when encoded.
        WmfRectangleIO.writeRectangle(writer, record.getBox());
        WmfSizeIO.writeSize(writer, record.getCorner());
    }
}
