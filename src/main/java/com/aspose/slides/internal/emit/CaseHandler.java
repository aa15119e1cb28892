/*
 * Passes a CaseRecord's value unchanged to pushCase on the execution context; a context of any
 * other record type fails the cast with ClassCastException.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.CaseRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class CaseHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        CaseRecord r = (CaseRecord) context;
        e.pushCase(r.getValue());
    }
}
