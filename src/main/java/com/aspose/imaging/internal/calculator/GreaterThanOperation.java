/*
 * Tests whether the first Double exceeds the second after unboxing. For example, 3 > 3 is false,
 * and a NaN on either side also gives false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class GreaterThanOperation extends FunctionTypes.BinaryFunction<Double, Double, Boolean> {

    final NumericLessOp owner;

    GreaterThanOperation(NumericLessOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Double arg1, Double arg2) {
        return arg1 > arg2;
    }
}
