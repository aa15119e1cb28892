/*
 * Writes an ExtTextRecord as the shared header, a bounds header, the graphics mode and two scale
 * values, followed by the text block. The text goes through a PositionedRecordWriter that receives
 * the record's starting position, so it can place its data relative to that point.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmaprecords.RecordHeaderWriter;
import com.aspose.slides.internal.bits.TypeChecks;
import com.aspose.slides.internal.drawing3.ExtTextRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.partwriters.PositionedRecordWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class OffsetRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        long offset = output.getStream().getPosition();

        writeHeader(record, output);

        ExtTextRecord textRecord = (ExtTextRecord)record;

        new RecordHeaderWriter().write(output, textRecord.getBounds());
        output.writeUInt32(textRecord.getGraphicsMode() & 0xFFFFFFFFL);
        // Both scale values pass through TypeChecks.fitBits with 13 before being written as 32-bit
        // values.
        output.writeUInt32(TypeChecks.fitBits(textRecord.getExScale(), 13));
        output.writeUInt32(TypeChecks.fitBits(textRecord.getEyScale(), 13));

        // The writer here is constructed with true, whereas TextRecordWriter passes false for its
        // segments.
        new PositionedRecordWriter(offset, true).write(output, textRecord.getText());

        return true;
    }
}
