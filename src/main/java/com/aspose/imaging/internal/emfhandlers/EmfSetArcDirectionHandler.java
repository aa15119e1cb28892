package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetArcDirection;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Sets the drawing direction to be used for arc and rectangle outline functions codec class.
 */
public class EmfSetArcDirectionHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The body is one int giving the arc direction. Element 0 is replaced by the typed record
        // only after that int is read.
        EmfSetArcDirection emfSetArcDirection = new EmfSetArcDirection(records[0]);
        emfSetArcDirection.setArcDirection(dataInput.readInt());
        records[0] = emfSetArcDirection;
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
        // Writes the same single int that decode consumes. Any field added to decode must be
        // written here in the same position.
        EmfSetArcDirection setArcDirection = ValueConverter.tryCast(record, EmfSetArcDirection.class);
        writer.writeInt(setArcDirection.getArcDirection());
    }
}
