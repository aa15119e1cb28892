/*
 * Tests whether the first Double is strictly below the second after unboxing. Equal values give
 * false, and so does any NaN operand.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class LessThanOperation extends FunctionTypes.BinaryFunction<Double, Double, Boolean> {

    final ObjectEqualOp owner;

    LessThanOperation(ObjectEqualOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Double arg1, Double arg2) {
        return arg1 < arg2;
    }
}
