package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfScaleViewportExtex;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Scale viewport extents codec subclass.
 */
public class EmfScaleViewportExtexHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The typed record takes over the header already held in element 0. It replaces that
        // element only after all four ints are read, so a read that throws leaves the generic
        // record in place.
        EmfScaleViewportExtex emfScaleViewportExtex = new EmfScaleViewportExtex(records[0]);
        // The field order is XNum, XDenom, YNum, YDenom. Encode writes the same order, so the two
        // must change together.
        emfScaleViewportExtex.setXNum(dataInput.readInt());
        emfScaleViewportExtex.setXDenom(dataInput.readInt());
        emfScaleViewportExtex.setYNum(dataInput.readInt());
        emfScaleViewportExtex.setYDenom(dataInput.readInt());
        records[0] = emfScaleViewportExtex;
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
        EmfScaleViewportExtex scaleViewportExtex = ValueConverter.tryCast(record, EmfScaleViewportExtex.class);
        writer.writeInt(scaleViewportExtex.getXNum());
        writer.writeInt(scaleViewportExtex.getXDenom());
        writer.writeInt(scaleViewportExtex.getYNum());
        writer.writeInt(scaleViewportExtex.getYDenom());
    }
}
