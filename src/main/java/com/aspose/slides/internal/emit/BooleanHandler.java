/*
 * Builds a rectangle from a BooleanRecord and pushes it, then calls endOp. Its location comes from
 * the record's point and its size from the execution context's current bounds.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.BooleanRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntRectangle;

public class BooleanHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        // The cast throws ClassCastException if the dispatcher passes any other record type.
        BooleanRecord r = (BooleanRecord) context;
        e.pushRect(new IntRectangle(r.getValue().getPoint().copy(), e.currentBounds().getSize().getLength()));
        e.endOp();
    }
}
