/*
 * Reads the index of an IndexRecord, not a value, and pushes it with pushLong on the execution
 * context; no endOp call follows.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.IndexRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class LongHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        IndexRecord r = (IndexRecord) context;
        e.pushLong(r.getIndex());
    }
}
