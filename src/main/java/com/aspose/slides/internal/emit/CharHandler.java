/*
 * Ignores the record entirely and only asks the execution context to flushPending, so any record
 * kind may be dispatched here.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class CharHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        e.flushPending();
    }
}
