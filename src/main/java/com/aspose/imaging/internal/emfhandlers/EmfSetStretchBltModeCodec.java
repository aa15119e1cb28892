/*
 * Handles a record whose body is one int, the stretch mode, held by an EmfSetStrechBltMode. Decode
 * reads the int and swaps the typed record into slot 0. Encode writes the int again.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetStrechBltMode;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EmfSetStretchBltModeCodec extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table) {
        EmfSetStrechBltMode emfRecord = new EmfSetStrechBltMode(records[0]);
        // The value is copied as read, so out-of-range modes pass through to the record unchanged.
        emfRecord.setStretchMode(reader.readInt());
        records[0] = emfRecord;
        return true;
    }

    @Override
    public void encode(EmfRecord rec, BinaryStreamWriter writer, RecordStatus status) {
        EmfSetStrechBltMode emfRecord = ValueConverter.tryCast(rec, EmfSetStrechBltMode.class);
        // Nothing else is written, matching decode's single readInt.
        writer.writeInt(emfRecord.getStretchMode());
    }
}
