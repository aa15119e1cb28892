package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Cosine of an angle in radians; infinite input gives NaN, and null throws on unboxing.
 */
class CosineOperation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    CosineOperation(MathOperators$21 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return Math.cos(double1);
    }
}
