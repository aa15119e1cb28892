/*
 * Serializes an ellipse/arc record as header, bounds handle, count, two signed scale values,
 * flags, then every path segment. Each segment is written through PathSegmentWriter, which is told
 * where the record began.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.PathSegment;
import com.aspose.slides.internal.drawing3.EllipseArc;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.PathSegmentWriter;

public class CodeAttributeWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // The position is captured before the header so that every segment writer receives the
        // record's starting offset.
        long pos = output.getStream().getPosition();

        writeHeader(context, output);
        EllipseArc rec = (EllipseArc) context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getBounds());

        // The count is taken from getCount(), and the segments loop below runs over getSegments(),
        // so the two are written independently of each other.
        output.writeUInt32(rec.getCount() & 0xffffffffL);
        // The scale values are written as signed 32-bit integers, unlike the unsigned count and
        // flags around them.
        output.writeInt32(rec.getScaleX());
        output.writeInt32(rec.getScaleY());
        output.writeUInt32(rec.getFlags() & 0xffffffffL);

        for (PathSegment ps : rec.getSegments()) {
            // Each segment gets a new writer built with the record start and true.
            // EmfPlusPenRecordWriter passes false instead.
            PathSegmentWriter ww = new PathSegmentWriter(pos, true);
            ww.write(output, ps);
        }

        return true;
    }
}
