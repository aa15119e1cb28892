/*
 * Pushes an IntRecord's value with pushInt and then calls endOp. Of the int, long, float and
 * double push handlers, it is the only one that also calls endOp.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.IntRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class IntHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        IntRecord r = (IntRecord) context;
        e.pushInt(r.getValue());
        e.endOp();
    }
}
