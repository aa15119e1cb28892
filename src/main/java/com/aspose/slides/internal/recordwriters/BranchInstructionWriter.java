/*
 * Writes a brush-style bitmap record. The order is header, bounds handle, destination rectangle,
 * source bitmap image, source origin, a transform, a mask image, five unsigned 32-bit usage,
 * offset and size fields, then two 16-bit fields. The colour table goes last through
 * BitmapDataWriter, using the offsets written earlier and the record start captured before the
 * header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.BrushRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class BranchInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // The position before the header marks where the record starts, and it is handed to the
        // payload writer below.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        BrushRecord rec = (BrushRecord)context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getBounds());

        // The destination rectangle is four unsigned 16-bit values.
        output.writeUInt16(rec.getXDest());
        output.writeUInt16(rec.getYDest());
        output.writeUInt16(rec.getCxDest());
        output.writeUInt16(rec.getCyDest());

        ImageWriter ww2 = new ImageWriter();
        // The source bitmap is written inline by ImageWriter at this point, ahead of the source
        // origin. The colour table is written separately at the end.
        ww2.write(output, rec.getSourceBitmap());

        output.writeUInt16(rec.getXSrc());
        output.writeUInt16(rec.getYSrc());

        TransformWriter ww7 = new TransformWriter();
        // The font value is serialized with TransformWriter, so its layout here is whatever that
        // writer produces.
        ww7.write(output, rec.getFont());

        ImageWriter ww3 = new ImageWriter();
        // The mask image uses the same image writer as the source bitmap, so both occupy the same
        // layout shape.
        ww3.write(output, rec.getMaskBitmap());

        // These five 32-bit fields are the same values that are later passed to BitmapDataWriter,
        // so the header fields and the payload stay consistent.
        output.writeUInt32(rec.getUsageSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBitsSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBitsSrc() & 0xffffffffL);
        // The source height and brush type are written as 16-bit values after the 32-bit block.
        output.writeUInt16(rec.getSourceHeight());
        output.writeUInt16(rec.getBrushType());

        // Only the low 16 bits of the usage value reach the payload writer. For example,
        // 0x00020001 becomes 1.
        BitmapDataWriter ww4 = new BitmapDataWriter(pos,rec.getRecordType(), rec.getOffBmiSrc(), rec.getCbBmiSrc(), rec.getOffBitsSrc(), rec.getCbBitsSrc(), (int)(rec.getUsageSrc() & 0xffffL));
        ww4.writeRecord(output, rec.getColorTable());

        return true;
    }
}
