/*
 * Writes a record holding a 32-bit offset value, followed by the data bytes when that value is
 * non-zero.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.OffsetDataRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordWriter;

public class OffsetDataRecordWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        OffsetDataRecord rec = (OffsetDataRecord)context;

        output.writeUInt32(rec.getOffset() & 0xffffffffL);

        // The test uses the unsigned value, so any non-zero int passes, including negative ones:
        // -1 becomes 4294967295 and the data is written. Zero skips the data entirely.
        if ((rec.getOffset() & 0xffffffffL) > 0L)
            output.writeBytes(rec.getData());

        return true;
    }
}
