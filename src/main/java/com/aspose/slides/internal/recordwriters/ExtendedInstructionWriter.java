/*
 * Writes a table-directory record: header, a header object, six 16-bit dimension fields and six
 * unsigned 32-bit offset fields. A trailer follows through BitmapDataWriter. The payload writer
 * reuses four of the offsets and the low 16 bits of a fifth, together with the record start
 * captured before the header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.TableDirectory;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class ExtendedInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // Taken before writeHeader, this position marks the first byte of the record for the
        // trailer writer.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        TableDirectory rec = (TableDirectory) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getHeader());

        // Width, height, depth, stride, row count and column count are each written as 16-bit
        // values.
        output.writeUInt16(rec.getWidth());
        output.writeUInt16(rec.getHeight());
        output.writeUInt16(rec.getDepth());
        output.writeUInt16(rec.getStride());
        output.writeUInt16(rec.getRowCount());
        output.writeUInt16(rec.getColumnCount());
        // The six offsets are written as unsigned 32-bit values. The limit is written here but is
        // not passed to the trailer writer.
        output.writeUInt32(rec.getStartOffset() & 0xffffffffL);
        output.writeUInt32(rec.getEndOffset() & 0xffffffffL);
        output.writeUInt32(rec.getDataOffset() & 0xffffffffL);
        output.writeUInt32(rec.getTableOffset() & 0xffffffffL);
        output.writeUInt32(rec.getBaseOffset() & 0xffffffffL);
        output.writeUInt32(rec.getLimit() & 0xffffffffL);

        // The start, end, data and table offsets are passed unchanged, and the base offset is cut
        // to its low 16 bits. For example, 0x00030010 passes 0x10.
        BitmapDataWriter ww = new BitmapDataWriter(pos, rec.getRecordType(), rec.getStartOffset(), rec.getEndOffset(),
                rec.getDataOffset(), rec.getTableOffset(), (int) (rec.getBaseOffset() & 0xffffL));
        // The trailer is written last, after every fixed field.
        ww.writeRecord(output, rec.getTrailer());
        return true;
    }

}
