package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Floating division: a zero divisor gives infinity or NaN, never an exception.
 */
class DivideOperation extends AsyncFuncDelegates.Func2<Double, Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    DivideOperation(MathOperators$10 outer) {
    }

    @Override
    public Double invoke(Double double1, Double double2) {
        return double1 / double2;
    }
}
