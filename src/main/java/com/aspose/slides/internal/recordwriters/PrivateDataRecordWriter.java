/*
 * Writes a PrivateDataRecord as the shared header, a nested header and a data size, followed by a
 * count and raw bytes only when that size is non-zero. It always returns true.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmaprecords.RecordHeaderWriter;
import com.aspose.slides.internal.drawing3.PrivateDataRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.valuewriters.IntWriter;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class PrivateDataRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        writeHeader(record, output);

        PrivateDataRecord dataRecord = (PrivateDataRecord)record;

        new RecordHeaderWriter().write(output, dataRecord.getHeader());
        output.writeUInt32(dataRecord.getDataSize() & 0xFFFFFFFFL);

        // A data size of zero writes neither the count nor the bytes, so the size alone tells a
        // reader whether they follow.
        if ((dataRecord.getDataSize() & 0xFFFFFFFFL) > 0)
        {
            // The count is written through IntWriter.writeLong, where DataRecordWriter uses
            // writeInt for its palette at the same point.
            IntWriter.writeLong(output, dataRecord.getCount());

            for (byte b : dataRecord.getData())
                output.writeByte(b);
        }

        return true;
    }
}
