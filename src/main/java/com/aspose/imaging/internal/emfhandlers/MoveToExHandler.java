/*
 * Converts a move-to record between its binary form and EmfMoveToEx; its payload is a single
 * point, read and written by PointIO so decode and encode share one layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfMoveToEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.PointIO;

/**
 * EMR_MOVETOEX record codec
 */
public class MoveToExHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        // Wraps the base record from slot 0 and puts the typed record back in that slot, which is
        // how the caller receives the result.
        EmfMoveToEx record = new EmfMoveToEx(recordHolder[0]);
        record.setOffset(PointIO.readPoint(reader));
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        // Only the stored offset point is written.
        EmfMoveToEx record = ValueConverter.tryCast(baseRecord, EmfMoveToEx.class);
        PointIO.writePoint(writer, record.getOffset());
    }
}
