/*
 * Writes a geometry record as header, two 16-bit fields, three unsigned 32-bit fields, two
 * range-checked scale values, an optional brush handle and a text label. Whether the brush appears
 * depends on the offsetY value, so the body length varies from record to record.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.checks.TypeChecks;
import com.aspose.slides.internal.drawing3.GeometryRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class ConstantWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);

        GeometryRecord rec = (GeometryRecord) context;
        output.writeUInt16(rec.getCount());
        output.writeUInt16(rec.getIndex());
        output.writeUInt32(rec.getOffsetX() & 0xffffffffL);
        output.writeUInt32(rec.getOffsetY() & 0xffffffffL);
        output.writeUInt32(rec.getExtent() & 0xffffffffL);
        // Both scale values pass through TypeChecks.checkRange before being written as 32-bit
        // fields.
        output.writeUInt32(TypeChecks.checkRange(rec.getScaleX(), 13));
        output.writeUInt32(TypeChecks.checkRange(rec.getScaleY(), 13));

        // The brush handle is written only when offsetY differs from 256. When offsetY is 256, the
        // label directly follows the scale values.
        if (rec.getOffsetY() != 256) {
            ObjectHandleWriter fw = new ObjectHandleWriter();
            fw.write(output, rec.getBrush());
        }

        // The label is encoded with the default encoding. No length prefix or terminator is
        // written here, so its extent has to be known from elsewhere in the record.
        output.writeBytes(com.aspose.slides.internal.text.Encoding.getDefault().getBytes(rec.getLabel()));
        return true;
    }
}
