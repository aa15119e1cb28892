/*
 * Pushes the name of the type referenced by a PublicRecord's value via pushPublic, so only that
 * name, not the value itself, reaches the execution context.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.PublicRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class PublicHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        PublicRecord r = (PublicRecord) context;
        e.pushPublic(r.getValue().getTypeRef().getName());
    }
}
