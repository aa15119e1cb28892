package com.aspose.imaging.internal.calculator;

import java.util.Arrays;

/**
 * The RangeOperators class has access to operand stack, dictionary stack and graphics state stack.
 */
public class RangeOperators extends OperatorBase {
    public final Runnable pushDefaultRange() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes seven values, three 0 / MAX_VALUE pairs and then one more MAX_VALUE,
                // which ends on top.
                getOperandStack().pushAll(
                        Arrays.asList(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE,
                                Integer.MAX_VALUE));
            }
        };
    }
}
