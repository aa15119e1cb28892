/*
 * Pushes a DoubleRecord's value onto the execution context through pushDouble; unlike IntHandler
 * it does not follow the push with a call to endOp.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.DoubleRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class DoubleHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        DoubleRecord r = (DoubleRecord) context;
        e.pushDouble(r.getValue());
    }
}
