/*
 * Writes a device-bitmap record: header, pen handle, a 16-bit rectangle, a converted handle, mode
 * and style, a transform matrix, a font image, five unsigned 32-bit size and origin fields, two
 * 16-bit fields, then the brush payload. The payload is written by BitmapDataWriter from four of
 * those 32-bit fields plus the low 16 bits of the width, using the record start captured before
 * the header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.conversion.Converter;
import com.aspose.slides.internal.drawing3.DeviceBitmapRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class FieldInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // The record start is read before the header is written, so it can be passed to the brush
        // payload writer.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        DeviceBitmapRecord rec = (DeviceBitmapRecord) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getPen());

        // The rectangle is written as four unsigned 16-bit values in left, top, right, bottom
        // order.
        output.writeUInt16(rec.getLeft());
        output.writeUInt16(rec.getTop());
        output.writeUInt16(rec.getRight());
        output.writeUInt16(rec.getBottom());
        // The handle is turned into an int through Converter.toInt and written as unsigned 32-bit.
        output.writeUInt32(Converter.toInt(rec.getHandle()) & 0xffffffffL);
        output.writeUInt16(rec.getMode());
        output.writeUInt16(rec.getStyle());

        TransformWriter ww = new TransformWriter();
        // The matrix goes through TransformWriter, and the font goes through ImageWriter just
        // after it.
        ww.write(output, rec.getMatrix());

        ImageWriter ww2 = new ImageWriter();
        ww2.write(output, rec.getFont());

        // Width, height, originX, originY and sourceWidth are written as unsigned 32-bit values,
        // so -1 becomes 4294967295.
        output.writeUInt32(rec.getWidth() & 0xffffffffL);
        output.writeUInt32(rec.getHeight() & 0xffffffffL);
        output.writeUInt32(rec.getOriginX() & 0xffffffffL);
        output.writeUInt32(rec.getOriginY() & 0xffffffffL);
        output.writeUInt32(rec.getSourceWidth() & 0xffffffffL);
        // The source height and colour reference are 16-bit fields that close the fixed part of
        // the record.
        output.writeUInt16(rec.getSourceHeight());
        output.writeUInt16(rec.getColorRef());

        // The payload writer receives height, originX, originY and sourceWidth unchanged, plus
        // only the low 16 bits of the width. For example, a width of 0x00010040 passes 0x40.
        BitmapDataWriter ww3 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getHeight(), rec.getOriginX(),
                rec.getOriginY(), rec.getSourceWidth(), (int) (rec.getWidth() & 0xffffL));
        // The brush is written last, after every fixed field.
        ww3.writeRecord(output, rec.getBrush());

        return true;
    }
}
