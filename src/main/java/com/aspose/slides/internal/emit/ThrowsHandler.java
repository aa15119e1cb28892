/*
 * Pushes a rectangle at the execution context's current location, sized from the ThrowsRecord's
 * point length, then calls endOp. BooleanHandler uses the reverse mix of sources.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ThrowsRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntRectangle;

public class ThrowsHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ThrowsRecord r = (ThrowsRecord) context;
        e.pushRect(new IntRectangle(e.currentBounds().getLocation().copy(), r.getValue().getPoint().getLength()));
        e.endOp();
    }
}
