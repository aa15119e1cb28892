/*
 * Writes the shared header followed by the record's info pair as two long values, first then
 * second, and always reports success.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.ObjectContainerRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class PairRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        writeHeader(record, output);

        // The record must be an ObjectContainerRecord, or the cast throws after the header has
        // already been written.
        ObjectContainerRecord containerRecord = (ObjectContainerRecord)record;

        output.writeLongValue(containerRecord.getInfo().getFirst());
        output.writeLongValue(containerRecord.getInfo().getSecond());

        return true;
    }
}
