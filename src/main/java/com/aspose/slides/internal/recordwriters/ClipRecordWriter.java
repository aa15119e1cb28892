/*
 * Writes a clip record as the common header followed by its clip object, which is serialized
 * through ObjectHandleWriter.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.ClipRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class ClipRecordWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        ClipRecord rec = (ClipRecord)context;
        ObjectHandleWriter ohw = new ObjectHandleWriter();
        // The clip is the only body field, so the record body is exactly what ObjectHandleWriter
        // emits for it.
        ohw.write(output,rec.getClip());
        return true;
    }
}
