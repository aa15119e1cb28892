/*
 * Serializes an alpha-blend record: header, bounds handle, destination rectangle, blend function
 * value, source origin, source transform, background colour, five unsigned 32-bit usage, offset
 * and size fields, source width and height, then the source bitmap. The bitmap is written through
 * BitmapDataWriter, using those offsets and the record start captured before the header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.AlphaBlendRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class MethodRefWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // Read before writeHeader, this position marks where the record begins and is passed to
        // the bitmap payload writer.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        AlphaBlendRecord rec = (AlphaBlendRecord)context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getBounds());

        // The destination x, y, width and height are unsigned 16-bit values.
        output.writeUInt16(rec.getXDest());
        output.writeUInt16(rec.getYDest());
        output.writeUInt16(rec.getCxDest());
        output.writeUInt16(rec.getCyDest());
        // The blend function is written as its getValue() result, widened as unsigned 32-bit.
        output.writeUInt32(rec.getBlendFunction().getValue() & 0xffffffffL);
        output.writeUInt16(rec.getXSrc());
        output.writeUInt16(rec.getYSrc());

        TransformWriter ww = new TransformWriter();
        // The source transform and background colour follow the source origin. The transform uses
        // TransformWriter and the colour uses ImageWriter.
        ww.write(output, rec.getXformSrc());

        ImageWriter ww1 = new ImageWriter();
        ww1.write(output, rec.getBkColorSrc());

        // The usage, BMI offset and size, and bits offset and size are written here and passed
        // again to the payload writer, so the two stay consistent.
        output.writeUInt32(rec.getUsageSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBitsSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBitsSrc() & 0xffffffffL);
        // The source width and height come after the 32-bit block, not beside the source origin.
        output.writeUInt16(rec.getCxSrc());
        output.writeUInt16(rec.getCySrc());

        // Only the low 16 bits of the usage reach the payload writer. For example, 0x00010001
        // passes 1.
        BitmapDataWriter ww2 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getOffBmiSrc(), rec.getCbBmiSrc(),rec.getOffBitsSrc(), rec.getCbBitsSrc(), (int)(rec.getUsageSrc() & 0xffffL));
        ww2.writeRecord(output, rec.getSourceBitmap());
        return true;
    }
}
