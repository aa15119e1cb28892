/*
 * Reads the target from a TargetRecord, not a catch-specific record, and registers it with the
 * execution context through addCatch, without calling endOp.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.TargetRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class CatchHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        TargetRecord r = (TargetRecord) context;
        e.addCatch(r.getTarget());
    }
}
