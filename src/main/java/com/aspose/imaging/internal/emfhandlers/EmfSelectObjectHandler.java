package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectObject;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Select object handler subclass.
 */
public class EmfSelectObjectHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The body is one int holding the object handle. Element 0 is swapped for the typed record
        // only once that int has been read.
        EmfSelectObject emfSelectObject = new EmfSelectObject(records[0]);
        emfSelectObject.setObjectHandle(dataInput.readInt());
        records[0] = emfSelectObject;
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
        // Emits the single int read by decode, so decoding and re-encoding keep the body the same
        // size.
        EmfSelectObject selectObject = ValueConverter.tryCast(record, EmfSelectObject.class);
        writer.writeInt(selectObject.getObjectHandle());
    }
}
