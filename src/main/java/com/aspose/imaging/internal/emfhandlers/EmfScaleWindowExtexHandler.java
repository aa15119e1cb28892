package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfScaleWindowExtex;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Scale windows extents object codec class.
 */
public class EmfScaleWindowExtexHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // Builds on the header record in element 0. The slot is overwritten only after every field
        // has been read, so a failing read leaves the generic record in place.
        EmfScaleWindowExtex emfScaleWindowExtex = new EmfScaleWindowExtex(records[0]);
        // Numerators and denominators are read as X pair then Y pair. The encoder below mirrors
        // this order exactly, so keep both in step.
        emfScaleWindowExtex.setXNum(dataInput.readInt());
        emfScaleWindowExtex.setXDenom(dataInput.readInt());
        emfScaleWindowExtex.setYNum(dataInput.readInt());
        emfScaleWindowExtex.setYDenom(dataInput.readInt());
        records[0] = emfScaleWindowExtex;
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
        EmfScaleWindowExtex scaleWindowExtex = ValueConverter.tryCast(record, EmfScaleWindowExtex.class);
        writer.writeInt(scaleWindowExtex.getXNum());
        writer.writeInt(scaleWindowExtex.getXDenom());
        writer.writeInt(scaleWindowExtex.getYNum());
        writer.writeInt(scaleWindowExtex.getYDenom());
    }
}
