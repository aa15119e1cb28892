/*
 * Opcode handler that casts its record context to ShortRecord, so any other record type fails at
 * that cast with ClassCastException before anything else runs.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.ShortRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;

public class ShortHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ShortRecord r = (ShortRecord) context;
        throw new NotImplementedException();
    }
}
