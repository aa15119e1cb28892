/*
 * Execute override that takes a record context and an execution context but touches neither, so
 * the record's type plays no part here.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ForHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        throw new NotImplementedException();
    }
}
