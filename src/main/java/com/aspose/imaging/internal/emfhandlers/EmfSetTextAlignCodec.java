/*
 * Converts a record holding one int, the text alignment mode, to and from an EmfSetTextAlign.
 * Decode reads it and places the typed record in slot 0. Encode writes the stored value back.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextAlign;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EmfSetTextAlignCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfSetTextAlign emfRecord = new EmfSetTextAlign(records[0]);
        // The int keeps all its bits as read; nothing here splits or masks it.
        emfRecord.setTextAlignmentMode(reader.readInt());
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfSetTextAlign emfRecord = ValueConverter.tryCast(rec, EmfSetTextAlign.class);
        // This one int is the entire body, matching the single read in decode.
        writer.writeInt(emfRecord.getTextAlignmentMode());
    }
}
