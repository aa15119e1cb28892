/*
 * Tests whether the first Double is at most the second after unboxing. For example, 2 <= 3 is
 * true, while a NaN operand makes it false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class LessOrEqualOperation extends FunctionTypes.BinaryFunction<Double, Double, Boolean> {

    final ObjectNotEqualOp owner;

    LessOrEqualOperation(ObjectNotEqualOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Double arg1, Double arg2) {
        return arg1 <= arg2;
    }
}
