/*
 * Decodes and encodes a record with a single int field, the polygon fill mode, stored in an
 * EmfSetPolyFillMode. Decode reads the int and places the typed record in slot 0. Encode writes
 * the int back unchanged.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPolyFillMode;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EmfSetPolyFillModeCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfSetPolyFillMode emfRecord = new EmfSetPolyFillMode(records[0]);
        // The int is stored as read, with no range check. Any value in the stream reaches the
        // record, and encode writes it back.
        emfRecord.setPolygonFillMode(reader.readInt());
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfSetPolyFillMode emfRecord = ValueConverter.tryCast(rec, EmfSetPolyFillMode.class);
        // The record's body is just this one int.
        writer.writeInt(emfRecord.getPolygonFillMode());
    }
}
