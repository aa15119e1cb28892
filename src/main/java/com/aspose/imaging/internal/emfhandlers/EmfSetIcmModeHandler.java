package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetIcmMode;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set image color management mode codec class.
 */
public class EmfSetIcmModeHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The body is one int, the ICM mode. Element 0 is replaced with the typed record only
        // after that int has been read.
        EmfSetIcmMode emfSetIcmMode = new EmfSetIcmMode(records[0]);
        emfSetIcmMode.setIcmMode(dataInput.readInt());
        records[0] = emfSetIcmMode;
        return true;
    }

    /**
     * Encodes object
     *
     * @param record The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // Writes exactly the int decode reads, so the body length is unchanged when the record is
        // encoded again.
        EmfSetIcmMode setIcmMode = ValueConverter.tryCast(record, EmfSetIcmMode.class);
        writer.writeInt(setIcmMode.getIcmMode());
    }
}
