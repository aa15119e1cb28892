package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsDictionary;

/**
 * The MiscOperators class has access to operand stack, dictionary stack and graphics state stack.
 */
public class MiscOperators extends OperatorBase {
    public final Runnable pushEmptyArray() {
        return new Runnable() {
            @Override
            public void run() {
                // Two operands are discarded whatever their values, and an empty dictionary is
                // pushed in their place.
                getOperandStack().popValues(2);
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    public final Runnable popOperand() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().popObject();
            }
        };
    }
}
