/*
 * Binary operator that divides two Doubles in floating point and then truncates toward zero to an
 * int, so 7.0 / 2.0 gives 3.5, returned as 3.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

class IntegerDivideOperation extends AsyncFuncDelegates.Func2<Double, Double, Integer> {
    /**
     * @param outer Reference to the outer class instance
     */
    IntegerDivideOperation(MathOperators$11 outer) {
    }

    @Override
    public Integer invoke(Double double1, Double double2) {
        return (int) (double1 / double2);
    }
}
