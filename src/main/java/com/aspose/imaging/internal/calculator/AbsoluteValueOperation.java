/*
 * Unary operator whose invoke returns Math.abs of its Double argument; unboxing a null argument
 * throws NullPointerException.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

class AbsoluteValueOperation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    AbsoluteValueOperation(MathOperators$14 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return Math.abs(double1);
    }
}
