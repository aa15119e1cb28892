/*
 * Sets horizontal text scaling from an integer percentage operand and stores it as a fraction in
 * the text state. Null, empty or non-integer operands leave the state alone. TextShowOperator
 * reads the value when it widens glyphs and their advance.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.TextStateBuilder;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;

public class HorizontalScalingOperator implements Operator {
    public HorizontalScalingOperator(ContentProcessor context) {
        super();
        _context = context;
    }

    private final ContentProcessor _context;

    @Override
    public final void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands != null && operands.size() > 0 && (operands.get_Item(0) instanceof IntegerObject)) {
            IntegerObject integerObject = (operands.get_Item(0) instanceof IntegerObject)
                    ? (IntegerObject) operands.get_Item(0)
                    : null;
            GraphicsState graphicsState = _context.getState();
            TextStateBuilder builder = graphicsState.getTextState().toBuilder();
            // The percentage is divided by 100 in float arithmetic, so 100 gives 1.0 (no scaling)
            // and 50 gives 0.5, which halves glyph widths and advances.
            builder.setHorizontalScaling((float) integerObject.getValue() / (float) 100);
            graphicsState.setTextState(builder.build());
            _context.setState(graphicsState);
        }
    }
}
