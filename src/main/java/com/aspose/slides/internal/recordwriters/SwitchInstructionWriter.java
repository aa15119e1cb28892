/*
 * Writes a string record: header, character count, handle and options as 32-bit fields, then the
 * text encoded with the default encoding, followed by the extra data bytes.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.StringRecord;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordWriter;

public class SwitchInstructionWriter extends RecordWriter {

    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        StringRecord rec = (StringRecord)context;

        // Only the low 16 bits of the character count are kept. For example, a count of 70000 is
        // written as 4464.
        output.writeUInt32(rec.getCharCount() & 0xffff);
        output.writeUInt32(rec.getHandle() & 0xffffffffL);
        output.writeUInt32(rec.getOptions() & 0xffffffffL);

        // The encoded text has no terminator or length of its own, and the data bytes follow it
        // directly.
        output.writeBytes(com.aspose.slides.internal.text.Encoding.getDefault().getBytes(rec.getText()));
        output.writeBytes(rec.getData());
        return true;
    }
}
