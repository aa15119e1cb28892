/*
 * Serializes a pen record as header, brush handle, flags, range-checked width and height, then the
 * pen data. The pen data is written by PathSegmentWriter, which is given the position where the
 * record started.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.checks.TypeChecks;
import com.aspose.slides.internal.drawing3.EmfPlusPenRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.PathSegmentWriter;

public class EmfPlusPenRecordWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        // The position is captured before the header so that PathSegmentWriter receives the
        // record's starting offset.
        long pos = output.getStream().getPosition();
        writeHeader(context, output);

        EmfPlusPenRecord rec = (EmfPlusPenRecord)context;

        ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getBrushId());

        output.writeUInt32(rec.getFlags() & 0xffffffffL);
        // Width and height are passed through TypeChecks.checkRange before being written as 32-bit
        // values.
        output.writeUInt32(TypeChecks.checkRange(rec.getWidth(), 13));
        output.writeUInt32(TypeChecks.checkRange(rec.getHeight(), 13));

        // This writer is built with false, whereas CodeAttributeWriter builds its segment writers
        // with true.
        PathSegmentWriter ww = new PathSegmentWriter(pos,false);
        ww.write(output, rec.getPen());
        return true;
    }
}
