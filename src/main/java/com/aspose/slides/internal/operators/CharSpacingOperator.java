/*
 * Sets the character spacing of the current text state from the first operand, but only when that
 * operand is an IntegerObject; an empty list or another operand type leaves the state as it was.
 * The text state is copied into a builder, changed, rebuilt and stored in the graphics state, and
 * the graphics state is then written back to the content processor.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.TextStateBuilder;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;

public class CharSpacingOperator implements Operator {
    public CharSpacingOperator(ContentProcessor context) {
        super();
        _context = context;
    }

    private final ContentProcessor _context;

    @Override
    public final void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands.size() > 0 && (operands.get_Item(0) instanceof IntegerObject)) {
            IntegerObject integerObject = (operands.get_Item(0) instanceof IntegerObject)
                    ? (IntegerObject) operands.get_Item(0)
                    : null;
            GraphicsState graphicsState = _context.getState();
            TextStateBuilder builder = graphicsState.getTextState().toBuilder();
            // The integer's value is stored unscaled; TextShowOperator adds it to each glyph's
            // advance before horizontal scaling.
            builder.setCharSpacing(integerObject.getValue());
            graphicsState.setTextState(builder.build());
            _context.setState(graphicsState);
        }
    }
}
