/*
 * Passes a ThrowRecord's value unchanged to pushThrow on the execution context, reading no bounds
 * and making no endOp call afterward.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ThrowRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ThrowHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ThrowRecord r = (ThrowRecord) context;
        e.pushThrow(r.getValue());
    }
}
