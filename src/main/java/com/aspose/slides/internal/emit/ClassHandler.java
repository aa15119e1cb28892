/*
 * Treats the record context as a BackgroundWriter and pushes its value onto the execution context
 * with pushClass; any other context type fails the cast.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.BackgroundWriter;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ClassHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        BackgroundWriter r = (BackgroundWriter) context;
        e.pushClass(r.getValue());
    }
}
