/*
 * Replaces both the text matrix and the text line matrix of the render sink with the six operands
 * a through f. A null list or fewer than six operands is ignored.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.rendering.RenderSink;

public class MatrixOperator implements Operator {
    private final RenderSink _output;

    public MatrixOperator(RenderSink output) {
        super();
        _output = output;
    }

    @Override
    public final void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 6) {
            return;
        }

        // Operands are read in order as a, b, c, d, e, f, where e and f are the translation; 1 0 0
        // 1 72 700 places text at (72, 700) with no scaling.
        float a = ((IntegerObject) operands.get_Item(0)).getValue();
        float b = ((IntegerObject) operands.get_Item(1)).getValue();
        float c = ((IntegerObject) operands.get_Item(2)).getValue();
        float d = ((IntegerObject) operands.get_Item(3)).getValue();
        float e = ((IntegerObject) operands.get_Item(4)).getValue();
        float f = ((IntegerObject) operands.get_Item(5)).getValue();
        // Two distinct Matrix2 instances are created, so the text matrix and the line matrix never
        // start out as the same object.
        _output.setTextMatrix(new Matrix2(a, b, c, d, e, f));
        _output.setTextLineMatrix(new Matrix2(a, b, c, d, e, f));
    }
}
