package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;

/**
 * Java remainder keeps the dividend's sign: (-7, 3) gives -1.0; a zero divisor gives NaN.
 */
class ModuloOperation extends AsyncFuncDelegates.Func2<Double, Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    ModuloOperation(MathOperators$12 outer) {
    }

    @Override
    public Double invoke(Double double1, Double double2) {
        return double1 % double2;
    }
}
