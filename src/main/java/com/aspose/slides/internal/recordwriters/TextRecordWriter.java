/*
 * Writes an ellipse-style record by wrapping the generic record in an Ellipse, then writing its
 * bounds header, count, two scale values and flags, and then each segment. Every segment is
 * written through a new PositionedRecordWriter that receives the position where the record
 * started.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.bitmap.EllipseSegment;
import com.aspose.slides.internal.bitmaprecords.RecordHeaderWriter;
import com.aspose.slides.internal.drawing3.Ellipse;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.partwriters.PositionedRecordWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.writerbase.RecordWriter;

public class TextRecordWriter extends RecordWriter
{
    @Override
    public boolean write(RecordContext record, EscherOutputStream output)
    {
        long offset = output.getStream().getPosition();

        writeHeader(record, output);

        // Ellipse is built from the generic record, so no cast happens here, and the segments come
        // from that wrapper.
        Ellipse ellipse = new Ellipse(record);

        new RecordHeaderWriter().write(output, ellipse.getBounds());

        output.writeUInt32(ellipse.getCount() & 0xFFFFFFFFL);
        output.writeLong(ellipse.getScaleX());
        output.writeLong(ellipse.getScaleY());
        output.writeUInt32(ellipse.getFlags() & 0xFFFFFFFFL);

        // Segments are written in iteration order, with the same start offset for each. The false
        // flag differs from OffsetRecordWriter's text block.
        for (EllipseSegment segment : ellipse.getSegments())
            new PositionedRecordWriter(offset, false).write(output, segment);

        return true;
    }
}
