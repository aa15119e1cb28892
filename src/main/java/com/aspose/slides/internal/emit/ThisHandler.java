/*
 * Like PublicHandler, it pushes only the name of the type referenced by the record's value, here a
 * ThisRecord, through pushThis on the execution context.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ThisRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ThisHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ThisRecord r = (ThisRecord) context;
        e.pushThis(r.getValue().getTypeRef().getName());
    }
}
