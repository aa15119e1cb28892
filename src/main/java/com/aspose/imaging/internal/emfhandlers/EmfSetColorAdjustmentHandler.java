package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetColorAdjustment;
import com.aspose.imaging.internal.emfcodec.ColorAdjustmentCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Set color adjustment codec subclass.
 */
public class EmfSetColorAdjustmentHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // ColorAdjustmentCodec decides how many bytes the adjustment structure takes. The typed
        // record replaces element 0 only after that read completes.
        EmfSetColorAdjustment emfSetColorAdjustment = new EmfSetColorAdjustment(records[0]);
        emfSetColorAdjustment.setColorAdjustment(ColorAdjustmentCodec.read(dataInput));
        records[0] = emfSetColorAdjustment;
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
        // Writes through the same codec that decode reads with, so the adjustment layout and its
        // length stay identical on a round trip.
        EmfSetColorAdjustment setColorAdjustment = ValueConverter.tryCast(record, EmfSetColorAdjustment.class);
        ColorAdjustmentCodec.write(writer, setColorAdjustment.getColorAdjustment());
    }
}
