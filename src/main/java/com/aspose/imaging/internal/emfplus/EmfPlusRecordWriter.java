package com.aspose.imaging.internal.emfplus;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emf.EmfRecordWriter;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Writes Emf+ records to the stream.
 */
public class EmfPlusRecordWriter extends EmfRecordWriter<EmfPlusRecord> {
    /**
     * {@inheritDoc}
     */
    @Override
	public int getHeaderSize() {
        // Two shorts and two ints: 2 + 2 + 4 + 4 bytes.
        return 12;
    }

    /**
     * Initializes a new instance of the {@code EmfPlusRecordWriter} class.
     *
     * @param writer  A binary stream writer.
     * @param context A recording rendering context.
     */
    public EmfPlusRecordWriter(BinaryStreamWriter writer, RecordStatus context) {
        super(writer, context);
    }

    /**
     * Writes emf+ records to the underlying stream.
     *
     * @param records A records to write.
     */
    public void writeRecords(EmfPlusRecord[] records) {
        for (int i = 0; i < records.length; i++) {
            EmfPlusRecord record = records[i];
            // Types without an entry are written through the skip handler.
            EmfPlusRecordHandler handler = EmfPlusRecordHandlers.findHandler(record.getType());
            writeRecord(handler, record);
        }
    }

    /**
     * Writes the record.
     *
     * @param writer A binary stream writer.
     * @param item   A record to write.
     */
    @Override
    protected void writeContent(BinaryStreamWriter writer, EmfPlusRecord item) {
        // Same layout that readHeader reads back.
        writer.writeShort(item.getType());
        writer.writeShort(item.getFlags());
        writer.writeInt(item.getSize());
        writer.writeInt(item.getDataSize());
    }

    /**
     * Sets the size of the data for the record.
     *
     * @param record A Emf+ record.
     * @param size   Size of the data.
     */
    @Override
    protected void setDataOffset(EmfPlusRecord record, int size) {
        // Size counts the 12-byte header and DataSize does not: a 20-byte payload gives size 32
        // and data size 20.
        record.setSize(size + this.getHeaderSize());
        record.setDataSize(size);
    }
}
