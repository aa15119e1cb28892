/*
 * Binary operator raising the first Double argument to the power of the second with Math.pow, so
 * invoke(2.0, 3.0) returns 8.0.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

class PowerOperation extends AsyncFuncDelegates.Func2<Double, Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    PowerOperation(MathOperators$2 outer) {
    }

    @Override
    public Double invoke(Double double1, Double double2) {
        return Math.pow(double1, double2);
    }
}
