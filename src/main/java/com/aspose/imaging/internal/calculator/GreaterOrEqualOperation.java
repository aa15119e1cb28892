/*
 * Tests whether the first Double is at least the second, comparing unboxed values. For example, 3
 * >= 3 is true, and any comparison involving NaN is false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class GreaterOrEqualOperation extends FunctionTypes.BinaryFunction<Double, Double, Boolean> {

    final NumericGreaterOp owner;

    GreaterOrEqualOperation(NumericGreaterOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Double arg1, Double arg2) {
        return arg1 >= arg2;
    }
}
