/*
 * Writes a record consisting of the common header followed by a single unsigned 32-bit value.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ValueRecord;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordWriter;

public class ValueInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        ValueRecord rec = (ValueRecord) context;

        // The int is widened as unsigned, so -1 is written as 4294967295.
        output.writeUInt32(rec.getValue() & 0xffffffffL);

        return true;
    }
}
