/*
 * Wraps MathUtils.functionE as a one-argument Double operation, so the controller's applyUnary can
 * pop a value, pass it here and push the result back.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.functional.FunctionTypes;

class DoubleFunctionE extends FunctionTypes.OperatorNamesProvider<Double, Double> {

    final DoubleFunctionERunnable owner;

    DoubleFunctionE(DoubleFunctionERunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg) {
        return MathUtils.functionE(arg);
    }
}
