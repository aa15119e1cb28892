package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Sine of an angle in radians; infinite input gives NaN, and null throws on unboxing.
 */
class SineOperation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    SineOperation(MathOperators$1 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return Math.sin(double1);
    }
}
