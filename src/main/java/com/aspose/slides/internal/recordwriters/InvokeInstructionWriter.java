/*
 * Writes a graphics-state record. It emits the header and handle, then every path point, a 16-bit
 * rectangle, a transform, a bitmap image and a block of 32-bit and 16-bit fields. Two
 * BitmapDataWriter payloads follow, the sub-record and then the tail. Each is built from four
 * earlier 32-bit fields and the low 16 bits of a fifth, and both share the record start captured
 * before the header.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.GraphicsStateRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing4.PathPoint;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.bitmap.records.BitmapDataWriter;
import com.aspose.slides.internal.objectwriters.ImageWriter;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.objectwriters.PathDataWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class InvokeInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // This start position is shared by both payload writers, so it must be taken before
        // writeHeader advances the stream.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        GraphicsStateRecord rec = (GraphicsStateRecord) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getHandle());

        // Every path point is written in list order, and no count is written before them here. An
        // empty list writes nothing, and the rectangle follows the handle directly.
        for(PathPoint item : rec.getPaths()) {
            PathDataWriter w = new PathDataWriter();
            w.write(output, item);
        }

        // The rectangle is four unsigned 16-bit values written after all path points.
        output.writeUInt16(rec.getLeft());
        output.writeUInt16(rec.getTop());
        output.writeUInt16(rec.getRight());
        output.writeUInt16(rec.getBottom());

        TransformWriter ww1 = new TransformWriter();
        // The font goes through TransformWriter and the bitmap goes through ImageWriter, in that
        // order.
        ww1.write(output, rec.getFont());

        ImageWriter ww2 = new ImageWriter();
        ww2.write(output, rec.getBitmap());

        // Width, height, offsets and opacity are unsigned 32-bit fields, and height, offsets and
        // opacity feed the first payload writer.
        output.writeUInt32(rec.getWidth() & 0xffffffffL);
        output.writeUInt32(rec.getHeight() & 0xffffffffL);
        output.writeUInt32(rec.getOffsetX() & 0xffffffffL);
        output.writeUInt32(rec.getOffsetY() & 0xffffffffL);
        output.writeUInt32(rec.getOpacity() & 0xffffffffL);
        // Signature and blend mode are 16-bit fields placed between the two 32-bit groups.
        output.writeUInt16(rec.getSignature());
        output.writeUInt16(rec.getBlendMode());
        // Flags, style, radius, angle and spacing form the second 32-bit group, and they feed the
        // second payload writer.
        output.writeUInt32(rec.getFlags() & 0xffffffffL);
        output.writeUInt32(rec.getStyle() & 0xffffffffL);
        output.writeUInt32(rec.getRadius() & 0xffffffffL);
        output.writeUInt32(rec.getAngle() & 0xffffffffL);
        output.writeUInt32(rec.getSpacing() & 0xffffffffL);

        // The first payload uses height, offsetX, offsetY and opacity plus the low 16 bits of the
        // width. For example, a width of 0x00020008 passes 8.
        BitmapDataWriter ww3 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getHeight(), rec.getOffsetX(),
                rec.getOffsetY(), rec.getOpacity(), (int) (rec.getWidth() & 0xffffL));
        ww3.writeRecord(output, rec.getSubRecord());

        // The second payload uses style, radius, angle and spacing plus the low 16 bits of the
        // flags.
        BitmapDataWriter ww4 = new BitmapDataWriter(pos, rec.getRecordType(), rec.getStyle(), rec.getRadius(),
                rec.getAngle(), rec.getSpacing(), (int) (rec.getFlags() & 0xffffL));
        // The tail is written after the sub-record, which fixes their order in the output.
        ww4.writeRecord(output, rec.getTail());

        return true;
    }
}
