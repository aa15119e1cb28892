package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMetaRgn;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMF|Sets the clipping region of a device context to the intersection of
 * the existing device-context clipping region and the
 * meta-clipping region codec subclass.
 */
public class EmfSetMetaRgnHandler extends BaseRecordCodec {
    /**
     * Decodes EmfSetMetaRgn object
     *
     * @param records The records; element 0 is replaced with the decoded record
     * @param dataInput The data input
     * @param table The GDI objects table
     */
    @Override
    public boolean decode(EmfRecord[] records, DataInput dataInput, GraphicsObjectTable table) {
        // The record has no body, so nothing is read from the input. Only the typed record, built
        // from the header in element 0, replaces the generic one. Encode writes nothing, matching
        // this.
        EmfSetMetaRgn setMetaRgn = new EmfSetMetaRgn(records[0]);
        records[0] = setMetaRgn;
        return true;
    }

    /**
     * Encodes EmfSetMetaRgn object
     *
     * @param record The record to encode
     * @param writer The stream writer
     * @param state The encoding status
     */
    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // The record has no fields to write
    }
}
