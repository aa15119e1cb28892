/*
 * Writes a bit-block-transfer record: header, bounds handle, destination and source positions,
 * source size, the source BMI and bits offsets and sizes, usage, raster operation, destination
 * size, then the source bitmap. The bitmap is written through BitmapDataWriter, using those same
 * offsets and the record start captured before the header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.conversion.Converter;
import com.aspose.slides.internal.drawing3.BitBltRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class TypeInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // The position before the header is the record start, and it is passed to the bitmap
        // payload writer.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        BitBltRecord rec = (BitBltRecord) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getBounds());

        // Here the destination origin is followed by the source origin and source size, and the
        // destination size comes much later. This order differs from the other bitmap writers.
        output.writeUInt16(rec.getXDest());
        output.writeUInt16(rec.getYDest());
        output.writeUInt16(rec.getXSrc());
        output.writeUInt16(rec.getYSrc());
        output.writeUInt16(rec.getCxSrc());
        output.writeUInt16(rec.getCySrc());
        // The offsets and sizes are written before the usage, which is the reverse of the order
        // used by BitmapRecordWriter.
        output.writeUInt32(rec.getOffBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBitsSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBitsSrc() & 0xffffffffL);
        output.writeUInt32(rec.getUsageSrc() & 0xffffffffL);
        // The raster operation is converted by Converter.toInt and written as unsigned 32-bit.
        output.writeUInt32(Converter.toInt(rec.getRasterOp()) & 0xffffffffL);
        output.writeUInt16(rec.getCxDest());
        output.writeUInt16(rec.getCyDest());

        // The payload writer receives the four offsets and sizes unchanged, plus the low 16 bits
        // of the usage. For example, 0x00010002 passes 2.
        BitmapDataWriter ww = new BitmapDataWriter(pos, rec.getRecordType(), rec.getOffBmiSrc(), rec.getCbBmiSrc(),
                rec.getOffBitsSrc(), rec.getCbBitsSrc(), (int) (rec.getUsageSrc() & 0xffffL));
        ww.writeRecord(output, rec.getSourceBitmap());

        return true;
    }
}
