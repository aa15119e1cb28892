/*
 * Writes a path record as the common header followed by its path, which is serialized through
 * PathDataWriter.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.PathRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.PathDataWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class ThrowInstructionWriter extends RecordWriter {

    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);
        PathRecord rec = (PathRecord) context;

        PathDataWriter ww = new PathDataWriter();
        // The path is the only body field, so the record body is exactly what PathDataWriter
        // produces.
        ww.write(output, rec.getPath());
        return true;
    }

}
