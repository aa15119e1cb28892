/*
 * Casts the record context to MatrixRecord and passes its matrix to pushTry on the execution
 * context, with no endOp call afterward.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.MatrixRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class TryHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        MatrixRecord r = (MatrixRecord) context;
        e.pushTry(r.getMatrix());
    }
}
