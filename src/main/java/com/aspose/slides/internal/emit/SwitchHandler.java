/*
 * Fills a rectangle located at the SwitchRecord's point and sized from the execution context's
 * last bounds, then calls endOp. This is the reverse of StaticHandler's mix of sources.
 */
package com.aspose.slides.internal.emit;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.SwitchRecord;
import com.aspose.slides.internal.opcodes.OpcodeHandler;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;

public class SwitchHandler extends OpcodeHandler {
    @Override
    protected void execute(RecordContext context, ExecutionContext e) {
        IntPoint2 intPoint2 = ((SwitchRecord) context).getValue().getPoint().copy();
        e.fillRect(new IntRectangle(intPoint2.copy(), e.lastBounds().getSize().getLength()));
        e.endOp();
    }
}
