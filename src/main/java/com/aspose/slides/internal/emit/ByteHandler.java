/*
 * Overrides execute with an empty body, so a record dispatched here leaves the execution context
 * untouched.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.execution.ExecutionContext;

public class ByteHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {

    }
}
