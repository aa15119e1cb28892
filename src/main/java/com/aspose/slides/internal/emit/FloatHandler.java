/*
 * Pushes a FloatRecord's value through pushFloat on the execution context; like DoubleHandler it
 * makes no endOp call after the push.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.FloatRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class FloatHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        FloatRecord r = (FloatRecord) context;
        e.pushFloat(r.getValue());
    }
}
