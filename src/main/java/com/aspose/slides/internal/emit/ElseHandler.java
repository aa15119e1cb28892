/*
 * Scales the execution context's last bounds by the record's X and Y fractions and keeps their
 * location. It fills that rectangle, then calls endOp.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.ElseRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.conversion.TypeChecks;

public class ElseHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        ElseRecord r = (ElseRecord) context;
        float width = e.lastBounds().getWidth();
        float height = e.lastBounds().getHeight();
        // Each side is the side times the numerator, over the denominator, plus 0.5 before toInt;
        // for example, width 101 with 1/2 gives 51.0. Because the arithmetic is floating-point, a
        // zero denominator yields infinity or NaN, not ArithmeticException.
        e.fillRect(new IntRectangle(e.lastBounds().getLocation().copy(), new Size2(TypeChecks.toInt(width * r.getNumeratorX() / r.getDenominatorX() + 0.5, 14), TypeChecks.toInt(height * r.getNumeratorY() / r.getDenominatorY() + 0.5, 14))));
        e.endOp();
    }
}
