/*
 * Passes a VoidRecord's value unchanged to pushVoidCase on the execution context; any other record
 * type fails the cast with ClassCastException.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.VoidRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class VoidHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        VoidRecord r = (VoidRecord) context;
        e.pushVoidCase(r.getValue());
    }
}
