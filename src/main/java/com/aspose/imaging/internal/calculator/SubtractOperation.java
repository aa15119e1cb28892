/*
 * Binary operator returning the first Double minus the second, boxed with Double.valueOf, so
 * invoke(5.0, 2.0) yields 3.0 and argument order matters.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

class SubtractOperation extends AsyncFuncDelegates.Func2<Double, Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    SubtractOperation(MathOperators$5 outer) {
    }

    @Override
    public Double invoke(Double double1, Double double2) {
        return Double.valueOf(double1 - double2);
    }
}
