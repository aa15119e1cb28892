/*
 * Reads and writes a palette color-correction record: three int32 fields (palette index, first
 * entry and entry count) followed by a reserved int32. readRecord keeps the three and discards the
 * fourth. encode writes the three back plus a zero in the reserved slot, so the record keeps its
 * fixed length.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfColorCorrectPalette;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EmfColorCorrectPaletteHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        EmfColorCorrectPalette record = new EmfColorCorrectPalette(result[0]);
        record.setIhPalette(reader.readInt());
        record.setNFirstEntry(reader.readInt());
        record.setNPalEntries(reader.readInt());
        // Reserved value.
        reader.readInt();
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        // This is a plain cast, not ValueConverter.tryCast, so a record of another type fails here
        // with ClassCastException.
        EmfColorCorrectPalette record = (EmfColorCorrectPalette) emfRecord;
        writer.writeInt(record.getIhPalette());
        writer.writeInt(record.getNFirstEntry());
        writer.writeInt(record.getNPalEntries());
        writer.writeInt(0);
    }
}
