/*
 * Handles a save-DC record that carries no payload: decode only retypes the base record, and
 * encode writes nothing.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSaveDc;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_SAVEDC record codec
 */
public class SaveDcHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        // No bytes are read here, so the stream position is unchanged.
        recordHolder[0] = new EmfSaveDc(recordHolder[0]);
        return true;
    }

    /**
     * Writes no payload bytes and leaves the status untouched.
     */
    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
    }
}
