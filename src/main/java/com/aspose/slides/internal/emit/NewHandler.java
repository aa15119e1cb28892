/*
 * Adds a NewRecord's point to the execution context, choosing between two calls by isVoid.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.NewRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class NewHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        NewRecord r = (NewRecord) context;
        // When isVoid is true, the point goes to addNewValue and the current frame's breakLoop
        // runs; otherwise it goes to addNewVoid and the frame is left as is.
        if (e.isVoid()) {
            e.addNewValue(r.getValue().getPoint().copy());
            e.getCurrentFrame().breakLoop();
        } else {
            e.addNewVoid(r.getValue().getPoint().copy());
        }
    }
}
