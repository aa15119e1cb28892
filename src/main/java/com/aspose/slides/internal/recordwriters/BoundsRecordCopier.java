/*
 * Serializes one record as the shared header, then six unsigned 32-bit values read from the record
 * viewed as a PenRecord, and then hands the remaining bytes to a BitmapDataWriter. The stream
 * position saved before the header lets that writer work relative to the record's first byte.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.drawing3.PenRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class BoundsRecordCopier extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        long offset = output.getStream().getPosition();

        writeHeader(record, output);

        PenRecord penRecord = (PenRecord)record;

        // Masking keeps the low 32 bits as a non-negative long for writeUInt32, so an int of -1 is
        // written as 4294967295 rather than being sign-extended.
        output.writeUInt32(penRecord.getWidth() & 0xFFFFFFFFL);
        output.writeUInt32(penRecord.getHeight() & 0xFFFFFFFFL);
        output.writeUInt32(penRecord.getLeft() & 0xFFFFFFFFL);
        output.writeUInt32(penRecord.getTop() & 0xFFFFFFFFL);
        output.writeUInt32(penRecord.getRight() & 0xFFFFFFFFL);
        output.writeUInt32(penRecord.getBottom() & 0xFFFFFFFFL);

        // The last argument keeps only the low 16 bits of the height, so a height of 70000 is
        // passed as 4464.
        new BitmapDataWriter(offset, penRecord.getSize(), penRecord.getLeft(), penRecord.getTop(),
                penRecord.getRight(), penRecord.getBottom(), (int)(penRecord.getHeight() & 0xFFFFL))
                .writeRecord(output, record);

        return true;
    }
}
