package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkColor;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;

/**
 * EMF|Set background color object handler subclass.
 */
public class EmfSetBkColorHandler extends BaseRecordCodec {
    /**
     * Decodes object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // Color decoding is delegated to ColorIO, and the result is kept as an ARGB32 value.
        // Element 0 is replaced only after the read.
        EmfSetBkColor emfSetBkColor = new EmfSetBkColor(records[0]);
        emfSetBkColor.setArgb32Color(ColorIO.readColor(dataInput));
        records[0] = emfSetBkColor;
        return true;
    }

    /**
     * Encodes the bk color object
     *
     * @param emfRecord The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus state) {
        // Uses the ColorIO writer that pairs with the reader in decode, so the stored color
        // round-trips through the same byte layout.
        EmfSetBkColor setBkColor = ValueConverter.tryCast(emfRecord, EmfSetBkColor.class);
        ColorIO.writeColor(writer, setBkColor.getArgb32Color());
    }
}
