/*
 * Pushes a ReturnRecord's mode and then its value onto the execution context, making no endOp
 * call.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ReturnRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ReturnHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ReturnRecord r = (ReturnRecord) context;
        // The mode is pushed before the value; swapping these two calls changes the order in which
        // the context receives them.
        e.pushReturnMode(r.getMode());
        e.pushReturnValue(r.getValue());
    }
}
