/*
 * Stores the text rendering mode, taken from the first operand, in the current text state and
 * writes the graphics state back to the content processor. A null or empty operand list leaves the
 * state unchanged.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.TextStateBuilder;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;

public class RenderingModeOperator implements Operator {
    private final ContentProcessor _context;

    public RenderingModeOperator(ContentProcessor context) {
        super();
        _context = context;
    }

    @Override
    public void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 1) {
            return;
        }

        // The first operand is cast directly to IntegerObject, and its integer value, not the
        // float value, is used as the mode.
        IntegerObject mode = (IntegerObject) operands.get_Item(0);
        GraphicsState graphicsState = _context.getState();
        TextStateBuilder builder = graphicsState.getTextState().toBuilder();
        builder.setRenderingMode(mode.getIntValue());
        graphicsState.setTextState(builder.build());
        _context.setState(graphicsState);
    }
}
