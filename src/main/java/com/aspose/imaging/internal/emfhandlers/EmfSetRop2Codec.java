/*
 * Reads and writes the one-int body of an EmfSetRop2 record, the raster operation mode. Decode
 * stores the int and replaces the generic record in slot 0. Encode writes the stored int back.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetRop2;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EmfSetRop2Codec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfSetRop2 emfRecord = new EmfSetRop2(records[0]);
        // Taken from the stream unchanged; no value is rejected here.
        emfRecord.setRop2Mode(reader.readInt());
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
         EmfSetRop2 emfRecord = ValueConverter.tryCast(rec, EmfSetRop2.class);
         // This single int is the whole body.
         writer.writeInt(emfRecord.getRop2Mode());
    }
}
