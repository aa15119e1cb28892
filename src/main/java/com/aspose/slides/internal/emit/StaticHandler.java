/*
 * Fills a rectangle that keeps the execution context's last location but takes its size from the
 * StaticRecord's point length, then calls endOp after the fill.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.StaticRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntRectangle;

public class StaticHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        StaticRecord r = (StaticRecord) context;
        e.fillRect(new IntRectangle(e.lastBounds().getLocation().copy(), r.getValue().getPoint().getLength()));
        e.endOp();
    }
}
