/*
 * Forwards an ImportRecord's value unchanged to importType on the execution context and pushes
 * nothing; any other record type fails the cast.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.ImportRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ImportHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ImportRecord r = (ImportRecord) context;
        e.importType(r.getValue());
    }
}
