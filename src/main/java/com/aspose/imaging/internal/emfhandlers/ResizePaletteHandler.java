/*
 * Decodes a palette-resize record holding a single int; on encode it writes no payload and only
 * sets the status code.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfResizePalette;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_RESIZEPALETTE record codec
 */
public class ResizePaletteHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfResizePalette record = new EmfResizePalette(recordHolder[0]);
        // The one int of payload is stored as read, with no check against the record size or any
        // palette.
        record.setIhPal(reader.readInt());
        recordHolder[0] = record;
        return true;
    }

    /**
     * Unlike most encoders here, this one never casts or reads the record, so the record passed in
     * is ignored.
     */
    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        // nothing is written; only the status code is set
        status.code = 2;
    }
}
