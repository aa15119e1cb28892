/*
 * Serializes a bitmap record in a fixed field order: header, bounds handle, destination rectangle,
 * raster operation, source origin, source transform, background colour, then five unsigned 32-bit
 * usage, offset and size fields. The bitmap payload follows, written by BitmapDataWriter from
 * those same offset and size values. The stream position is taken before the header so that the
 * payload writer knows where this record begins.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.BitmapRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class BitmapRecordWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // This is read before writeHeader, so it marks the first byte of the record and not the
        // first field after the header.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        BitmapRecord rec = (BitmapRecord) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        // The bounds go first. Every later field is placed after them, so changing their size
        // shifts the whole record.
        ohw.write(output, rec.getBounds());

        // The destination x, y, width and height are each written as unsigned 16-bit values.
        output.writeUInt16(rec.getXDest());
        output.writeUInt16(rec.getYDest());
        output.writeUInt16(rec.getCxDest());
        output.writeUInt16(rec.getCyDest());

        // The raster operation is turned into an int by Converter.toInt and widened as unsigned
        // before being written.
        output.writeUInt32(com.aspose.slides.internal.conversion.Converter.toInt(rec.getRasterOperation()) & 0xffffffffL);
        output.writeUInt16(rec.getXSrc());
        output.writeUInt16(rec.getYSrc());

        TransformWriter ww2 = new TransformWriter();
        ww2.write(output, rec.getXformSrc());

        ImageWriter ww3 = new ImageWriter();
        ww3.write(output, rec.getBkColorSrc());
        // `& 0xffffffffL` keeps the int's 32 bits as a non-negative long. For example, -2 is
        // written as 4294967294.
        output.writeUInt32(rec.getUsageSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBmiSrc() & 0xffffffffL);
        output.writeUInt32(rec.getOffBitsSrc() & 0xffffffffL);
        output.writeUInt32(rec.getCbBitsSrc() & 0xffffffffL);

        // The payload writer is given the same BMI and bits offsets and sizes that were written
        // just above, plus only the low 16 bits of the usage value, so 0x00010003 is passed as 3.
        BitmapDataWriter ww4 = new BitmapDataWriter(pos,rec.getRecordType(), rec.getOffBmiSrc(), rec.getCbBmiSrc(),
                rec.getOffBitsSrc(), rec.getCbBitsSrc(), (int) (rec.getUsageSrc() & 0xffffL));
        // The source bitmap is written last, after every fixed field.
        ww4.writeRecord(output, rec.getSourceBitmap());

        return true;
    }
}
