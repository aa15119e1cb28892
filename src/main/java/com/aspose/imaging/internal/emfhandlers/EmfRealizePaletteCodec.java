/*
 * Handles a record with no body. Decode only rewraps the generic record in slot 0 as an
 * EmfRealizePalette, without reading from the stream. Encode writes nothing.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRealizePalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EmfRealizePaletteCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        // Nothing is read from reader, so the stream position is left exactly as it was on entry.
        records[0] = new EmfRealizePalette(records[0]);
        return true;
    }

    /**
     * Writes no bytes, mirroring decode, which reads none.
     */
    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
    }
}
