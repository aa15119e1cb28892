/*
 * Writes a metafile-state record: header, stroke handle, four 16-bit geometry fields, the font
 * value, alignment, baseline, a transform and a fill colour. A run of 32-bit and 16-bit fields
 * follows. Two BitmapDataWriter payloads come last, first the palette and then the brush, each
 * built from its own group of four earlier fields plus the low 16 bits of a fifth. The record
 * start position is captured before the header and shared by both payload writers.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.MetafileState;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class ComplexInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // This start position is passed to both payload writers, so it has to be taken before
        // writeHeader moves the stream.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        MetafileState rec = (MetafileState) context;
         ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getStroke());

        // Width, height and origin are each written as unsigned 16-bit values.
        output.writeUInt16(rec.getWidth());
        output.writeUInt16(rec.getHeight());
        output.writeUInt16(rec.getOriginX());
        output.writeUInt16(rec.getOriginY());
        // The font is written through its getValue() as an unsigned 32-bit number.
        output.writeUInt32(rec.getFont().getValue() & 0xffffffffL);
        output.writeUInt16(rec.getAlignment());
        output.writeUInt16(rec.getBaseline());

        TransformWriter ww = new TransformWriter();
        ww.write(output, rec.getTransform());

        ImageWriter ww2 = new ImageWriter();
        ww2.write(output, rec.getFillColor());

        // The stride is written here and the timestamp further below, so removing either write would
        // shift every later field.
        output.writeUInt32(rec.getStride() & 0xffffffffL);
        // Offset, position, capacity and limit form the first group, and the palette payload
        // writer reuses them.
        output.writeUInt32(rec.getOffset() & 0xffffffffL);
        output.writeUInt32(rec.getPosition() & 0xffffffffL);
        output.writeUInt32(rec.getCapacity() & 0xffffffffL);
        output.writeUInt32(rec.getLimit() & 0xffffffffL);
        // Mode and flags sit between the two 32-bit groups as 16-bit values.
        output.writeUInt16(rec.getMode());
        output.writeUInt16(rec.getFlags());
        output.writeUInt32(rec.getTimestamp() & 0xffffffffL);
        // Size, extent, seed and count form the second group, and the brush payload writer reuses
        // them.
        output.writeUInt32(rec.getSize() & 0xffffffffL);
        output.writeUInt32(rec.getExtent() & 0xffffffffL);
        output.writeUInt32(rec.getSeed() & 0xffffffffL);
        output.writeUInt32(rec.getCount() & 0xffffffffL);

        // The palette writer takes the first group plus only the low 16 bits of the stride. For
        // example, a stride of 0x00010020 passes 0x20.
        BitmapDataWriter ww3 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getOffset(), rec.getPosition(),
                rec.getCapacity(), rec.getLimit(), (int) (rec.getStride() & 0xffffL));
        ww3.writeRecord(output, rec.getPalette());

        // The brush writer takes the second group plus only the low 16 bits of the timestamp. It
        // shares the same record start as the palette writer.
        BitmapDataWriter ww4 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getSize(), rec.getExtent(), rec.getSeed(),
                rec.getCount(), (int) (rec.getTimestamp() & 0xffffL));
        // The brush payload is written after the palette, so the two payloads appear in this order
        // in the output.
        ww4.writeRecord(output, rec.getBrush());

        return true;
    }
}
