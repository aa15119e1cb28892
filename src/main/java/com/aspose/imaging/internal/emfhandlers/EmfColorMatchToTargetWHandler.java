/*
 * Reads and writes a color-match-to-target record. It holds four int32 fields (action, flags, name
 * byte count and data byte count), followed by one byte block whose length is the sum of the two
 * counts. encode writes the four fields as stored and then the block.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfColorMatchToTargetW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class EmfColorMatchToTargetWHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        EmfColorMatchToTargetW record = new EmfColorMatchToTargetW(result[0]);

        record.setDwAction(reader.readInt());
        record.setDwFlags(reader.readInt());
        record.setCbName(reader.readInt());
        record.setCbData(reader.readInt());
        // Data holds (cbName + cbData) bytes.
        int count = record.getCbName() + record.getCbData();
        // When the sum is not positive, no bytes are read and the data field keeps its constructed
        // value. For example, cbName 8 and cbData 0 reads 8 bytes.
        if (count > 0) {
            record.setData(reader.readBytes(count));
        }
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        EmfColorMatchToTargetW record = ValueConverter.tryCast(emfRecord, EmfColorMatchToTargetW.class);
        writer.writeInt(record.getDwAction());
        writer.writeInt(record.getDwFlags());
        writer.writeInt(record.getCbName());
        writer.writeInt(record.getCbData());
        // The counts are written as stored, not derived from the data length, so changing the data
        // means updating cbName and cbData to match. A null or empty block writes nothing after
        // the counts.
        if (record.getData() != null && record.getData().length > 0) {
            writer.write(record.getData(), 0, record.getData().length);
        }
    }
}
