/*
 * Binary operator returning the product of its two Double arguments after unboxing; a null
 * argument throws NullPointerException, and the constructor ignores its outer reference.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

class MultiplyOperation extends AsyncFuncDelegates.Func2<Double, Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    MultiplyOperation(MathOperators$9 outer) {
    }

    @Override
    public Double invoke(Double double1, Double double2) {
        return double1 * double2;
    }
}
