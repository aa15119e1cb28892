/*
 * Reads and writes a restore-DC record whose payload is a single int, the saved-DC value, which
 * EmfRestoreDc keeps without interpretation.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRestoreDc;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_RESTOREDC record codec
 */
public class RestoreDcHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfRestoreDc record = new EmfRestoreDc(recordHolder[0]);
        // The value is stored as read; sign and range are not checked here, so negative values
        // pass through.
        record.setSavedDc(reader.readInt());
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfRestoreDc record = ValueConverter.tryCast(baseRecord, EmfRestoreDc.class);
        // Writes the one int back in the position decode read it from.
        writer.writeInt(record.getSavedDc());
    }
}
