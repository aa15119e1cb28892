/*
 * Writes an OffsetRecord's header and flags, then its nested record tree, and finally moves the
 * stream to a position computed from the declared size. Because of that final seek, the output
 * length is governed by the declared size rather than by how much the tree writer produced.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.OffsetRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.partwriters.RecordTreeWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class SeekingRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        writeHeader(record, output);

        OffsetRecord offsetRecord = (OffsetRecord)record;

        output.writeUInt32(offsetRecord.getFlags() & 0xFFFFFFFFL);

        int blockSize = 4 * 4 * 20;
        // The remaining length is the declared size minus 12, so a size of 100 places the end 88
        // bytes past the position just after the flags.
        int remaining = offsetRecord.getSize() - 12;
        // This position is taken after the flags, so the seek target is measured from there and
        // not from the record's start.
        long start = output.getStream().getPosition();

        new RecordTreeWriter().write(output, offsetRecord.getRecord());

        // Skip to the end of the record regardless of how much the tree writer wrote
        output.getStream().seek(start + remaining, 0);

        return true;
    }
}
