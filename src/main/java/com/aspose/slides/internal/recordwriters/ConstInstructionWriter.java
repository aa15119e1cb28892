/*
 * Writes a short record consisting of the header, one value serialized by TransformWriter, and a
 * 32-bit unsigned flags field.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.ConstRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordWriter;
import com.aspose.slides.internal.structwriters.TransformWriter;

public class ConstInstructionWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        ConstRecord rec = (ConstRecord) context;
        TransformWriter ww = new TransformWriter();
        // The font value is emitted through TransformWriter, so the body layout depends on that
        // writer's output size.
        ww.write(output, rec.getFont());
        // The flags follow as an unsigned 32-bit value. For example, -1 is written as 4294967295.
        output.writeUInt32(rec.getFlags() & 0xffffffffL);
        return true;
    }
}
