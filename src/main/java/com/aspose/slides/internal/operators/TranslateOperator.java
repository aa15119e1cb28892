/*
 * Moves to a new text line. A translation by the two operands is multiplied with the sink's text
 * line matrix, and the result becomes the new line matrix. The text matrix is then reset to a copy
 * of that line matrix. A null list or fewer than two operands is ignored.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.rendering.RenderSink;

public class TranslateOperator implements Operator {
    private final RenderSink _output;

    public TranslateOperator(RenderSink output) {
        super();
        _output = output;
    }

    @Override
    public void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 2) {
            return;
        }

        IntegerObject tx = (IntegerObject) operands.get_Item(0);
        IntegerObject ty = (IntegerObject) operands.get_Item(1);
        // For operands 0 and -14, the translation moves the line origin 14 units down in text
        // space before it is combined with the line matrix.
        Matrix2 translation = new Matrix2(1, 0, 0, 1, tx.getValue(), ty.getValue());
        translation.multiply(_output.getTextLineMatrix(), 1);
        _output.setTextLineMatrix(translation);
        // The copy keeps the text matrix a separate object, so glyph moves made on it leave the
        // line matrix intact for the next translation.
        _output.setTextMatrix(_output.getTextLineMatrix().copy());
    }
}
