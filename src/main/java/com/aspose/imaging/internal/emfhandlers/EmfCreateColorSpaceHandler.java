/*
 * Reads and writes a create-color-space record: an int32 index followed by a logical color space
 * that LogColorSpaceIO parses and writes. Both methods use the same field order. encode uses a
 * plain cast, so a record of another type throws ClassCastException instead of going through
 * ValueConverter.tryCast.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateColorSpace;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.LogColorSpaceIO;

public class EmfCreateColorSpaceHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        final EmfCreateColorSpace record = new EmfCreateColorSpace(result[0]);
        record.setIhCS(reader.readInt());
        record.setLcs(LogColorSpaceIO.readLogColorSpace(reader));
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        final EmfCreateColorSpace record = (EmfCreateColorSpace) emfRecord;
        writer.writeInt(record.getIhCS());
        LogColorSpaceIO.writeLogColorSpace(writer, record.getLcs());
    }
}
