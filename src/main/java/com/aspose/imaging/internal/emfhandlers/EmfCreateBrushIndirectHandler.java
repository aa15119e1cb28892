/*
 * Reads and writes a create-brush record: an int32 object-table index followed by a logical brush
 * structure handled by LogBrushExCodec. readRecord replaces result[0] with the typed record.
 * encode writes the index and then the brush, the same order the read uses, which a round trip
 * depends on.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateBrushIndirect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.LogBrushExCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EmfCreateBrushIndirectHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        EmfCreateBrushIndirect record = new EmfCreateBrushIndirect(result[0]);
        record.setIhBrush(reader.readInt());
        record.setLogBrush(LogBrushExCodec.read(reader));
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord recordBase, BinaryStreamWriter writer, RecordStatus status) {
        EmfCreateBrushIndirect record = ValueConverter.tryCast(recordBase, EmfCreateBrushIndirect.class);
        writer.writeInt(record.getIhBrush());
        LogBrushExCodec.write(writer, record.getLogBrush());
    }
}
