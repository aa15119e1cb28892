/*
 * Passes a WhileRecord's value unchanged to pushWhile on the execution context, reading no bounds
 * and making no endOp call.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.WhileRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class WhileHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        WhileRecord r = (WhileRecord) context;
        e.pushWhile(r.getValue());
    }
}
