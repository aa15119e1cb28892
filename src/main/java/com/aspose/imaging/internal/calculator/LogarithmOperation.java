package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Natural logarithm: 0 gives negative infinity, and negative input gives NaN.
 */
class LogarithmOperation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    LogarithmOperation(MathOperators$3 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return Math.log(double1);
    }
}
