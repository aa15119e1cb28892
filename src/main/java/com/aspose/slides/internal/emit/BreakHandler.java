/*
 * Hands the point carried by a BreakRecord to breakTo on the execution context. Nothing is pushed,
 * and unlike the rectangle handlers it does not call endOp.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.drawing3.BreakRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.execution.ExecutionContext;

public class BreakHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        BreakRecord r = (BreakRecord) context;
        e.breakTo(r.getValue().getPoint().copy());
    }
}
