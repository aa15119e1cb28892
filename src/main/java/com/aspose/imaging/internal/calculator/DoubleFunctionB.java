/*
 * Wraps MathUtils.functionB as a one-argument Double operation, so the controller's applyUnary can
 * pop a value, pass it here and push the result back.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.functional.FunctionTypes;

class DoubleFunctionB extends FunctionTypes.OperatorNamesProvider<Double, Double> {

    final DoubleFunctionBRunnable owner;

    DoubleFunctionB(DoubleFunctionBRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg) {
        return MathUtils.functionB(arg);
    }
}
