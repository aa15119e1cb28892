/*
 * Reads and writes a map-mode record: one int mode, stored on EmfSetMapMode and written back
 * unchanged.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMapMode;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_SETMAPMODE record codec
 */
public class SetMapModeHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfSetMapMode record = new EmfSetMapMode(recordHolder[0]);
        // The mode is stored as read, with no check that it is a known mode value.
        record.setMapMode(reader.readInt());
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfSetMapMode record = ValueConverter.tryCast(baseRecord, EmfSetMapMode.class);
        // Writes the single int in the place decode read it from; no other payload follows.
        writer.writeInt(record.getMapMode());
    }
}
