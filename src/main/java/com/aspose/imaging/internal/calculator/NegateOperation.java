package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Negation flips the sign of zero too: 0.0 gives -0.0, and NaN stays NaN.
 */
class NegateOperation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    NegateOperation(MathOperators$13 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return -double1;
    }
}
