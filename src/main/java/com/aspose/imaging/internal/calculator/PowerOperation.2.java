/*
 * Raises the first operand to the power of the second through MathUtils.pow. When called through
 * applyBinary, the base is the value pushed earlier and the exponent is the top of the stack.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.functional.FunctionTypes;

class PowerOperation extends FunctionTypes.BinaryFunction<Double, Double, Double> {

    final PowerRunnable owner;

    PowerOperation(PowerRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg1, Double arg2) {
        return MathUtils.pow(arg1, arg2);
    }
}
