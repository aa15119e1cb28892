/*
 * Writes a BoundsRecord as the shared header, six unsigned 32-bit values, and then the record's
 * payload through a BitmapDataWriter that knows where the record began. It always returns true,
 * and a record of any other type fails the cast.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.drawing3.BoundsRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class BoundsRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        long offset = output.getStream().getPosition();

        writeHeader(record, output);

        BoundsRecord boundsRecord = (BoundsRecord)record;

        // The field order here is left, top, right, bottom, width, height, which is not the order
        // BoundsRecordCopier uses, so each writer must stay paired with its own reader layout.
        output.writeUInt32(boundsRecord.getLeft() & 0xFFFFFFFFL);
        output.writeUInt32(boundsRecord.getTop() & 0xFFFFFFFFL);
        output.writeUInt32(boundsRecord.getRight() & 0xFFFFFFFFL);
        output.writeUInt32(boundsRecord.getBottom() & 0xFFFFFFFFL);
        output.writeUInt32(boundsRecord.getWidth() & 0xFFFFFFFFL);
        output.writeUInt32(boundsRecord.getHeight() & 0xFFFFFFFFL);

        // BitmapDataWriter receives right, bottom, width and height plus the low 16 bits of top,
        // so a top of 65536 is passed as 0. It writes the payload, not the record itself.
        new BitmapDataWriter(offset, boundsRecord.getSize(), boundsRecord.getRight(), boundsRecord.getBottom(),
                boundsRecord.getWidth(), boundsRecord.getHeight(), (int)(boundsRecord.getTop() & 0xFFFFL))
                .writeRecord(output, boundsRecord.getPayload());

        return true;
    }
}
