/*
 * Writes a clip record as the common header followed by its region, which is serialized through
 * PathDataWriter.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.ClipRecord2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.PathDataWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class MonitorInstructionWriter extends RecordWriter{
    @Override
    public boolean write(RecordContext context, EscherOutputStream output){
        writeHeader(context, output);
        ClipRecord2 rec = (ClipRecord2)context;
        PathDataWriter ww = new PathDataWriter();
        // The region is the only body field, so the body is exactly what PathDataWriter emits for
        // it.
        ww.write(output,rec.getRegion());
        return true;
    }
}
