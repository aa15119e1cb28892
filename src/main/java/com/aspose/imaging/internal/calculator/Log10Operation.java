/*
 * Unary operator that passes its unboxed argument and the base 10.0 to MathUtils.log and returns
 * that result; a null argument throws NullPointerException.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;
import com.aspose.imaging.internal.conversion.MathUtils;

class Log10Operation extends AsyncFuncDelegates.OperatorNamesProvider<Double, Double> {
    /**
     * @param outer Reference to the outer class instance
     */
    Log10Operation(MathOperators$4 outer) {
    }

    @Override
    public Double invoke(Double double1) {
        return MathUtils.log(double1.doubleValue(), 10.0);
    }
}
