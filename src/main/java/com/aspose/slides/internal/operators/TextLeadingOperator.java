/*
 * Copies the first operand's value into the leading of the current text state and writes the
 * graphics state back to the content processor. A null or empty operand list leaves the state
 * unchanged. The first operand is cast directly to IntegerObject.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.TextStateBuilder;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;

public class TextLeadingOperator implements Operator {
    private final ContentProcessor _context;

    public TextLeadingOperator(ContentProcessor context) {
        super();
        _context = context;
    }

    @Override
    public void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 1) {
            return;
        }

        IntegerObject param = (IntegerObject) operands.get_Item(0);
        GraphicsState gs = _context.getState();
        TextStateBuilder builder = gs.getTextState().toBuilder();
        builder.setLeading(param.getValue());
        gs.setTextState(builder.build());
        _context.setState(gs);
    }
}
