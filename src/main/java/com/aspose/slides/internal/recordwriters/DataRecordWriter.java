/*
 * Writes an EmfPlusDrawImageRecord as the shared header, a nested header, and a stride, followed
 * by an optional palette and raw data. The output is complete for every input, and the method
 * always reports success.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmaprecords.RecordHeaderWriter;
import com.aspose.slides.internal.drawing3.EmfPlusDrawImageRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.valuewriters.IntWriter;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class DataRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        writeHeader(record, output);

        EmfPlusDrawImageRecord imageRecord = (EmfPlusDrawImageRecord)record;

        new RecordHeaderWriter().write(output, imageRecord.getHeader());

        output.writeUInt32(imageRecord.getStride() & 0xFFFFFFFFL);

        // The stride acts as a presence flag. When it is zero, only the stride is written, and the
        // palette and data are omitted entirely.
        if ((imageRecord.getStride() & 0xFFFFFFFFL) > 0)
        {
            IntWriter.writeInt(output, imageRecord.getPalette());

            // The data bytes are written one by one, with no length prefix of their own, so the
            // reader depends on the record's sizes to know where they end.
            for (byte b : imageRecord.getData())
                output.writeByte(b);
        }

        return true;
    }
}
