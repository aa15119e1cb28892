/*
 * Applies the same scaling as ElseHandler but to the current bounds. The scaled rectangle keeps
 * the current location and is pushed rather than filled, then endOp is called.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.GotoRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.conversion.TypeChecks;

public class GotoHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        GotoRecord r = (GotoRecord) context;
        float width = e.currentBounds().getWidth();
        float height = e.currentBounds().getHeight();
        // For example, height 30 with a fraction of 2/3 gives 20.0 + 0.5 = 20.5 before toInt. Each
        // axis uses its own fraction, so width and height may scale differently.
        e.pushRect(new IntRectangle(e.currentBounds().getLocation().copy(), new Size2(TypeChecks.toInt(width * r.getNumeratorX() / r.getDenominatorX() + 0.5, 14), TypeChecks.toInt(height * r.getNumeratorY() / r.getDenominatorY() + 0.5, 14))));
        e.endOp();
    }
}
