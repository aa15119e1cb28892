/*
 * Casts the record context to ObjectRecord and hands its target, not a value, to pushIf on the
 * execution context, with no endOp call.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.ObjectRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class IfHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ObjectRecord r = (ObjectRecord) context;
        e.pushIf(r.getTarget());
    }
}
