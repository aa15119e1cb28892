/*
 * Passes a NativeRecord's value unchanged to pushNative on the execution context; the handler
 * keeps no fields of its own and makes no endOp call.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.NativeRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class NativeHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        NativeRecord r = (NativeRecord) context;
        e.pushNative(r.getValue());
    }
}
