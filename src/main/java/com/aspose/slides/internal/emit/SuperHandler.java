/*
 * Passes a SuperRecord's value unchanged to pushSuper on the execution context; it reads no bounds
 * and makes no endOp call.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.SuperRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class SuperHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        SuperRecord r = (SuperRecord) context;
        e.pushSuper(r.getValue());
    }
}
