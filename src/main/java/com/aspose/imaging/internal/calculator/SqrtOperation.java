/*
 * Takes the square root with Math.sqrt. For example, 9 gives 3.0, -1 gives NaN, and -0.0 stays
 * -0.0.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class SqrtOperation extends FunctionTypes.OperatorNamesProvider<Double, Double> {

    final SqrtRunnable owner;

    SqrtOperation(SqrtRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg) {
        return Math.sqrt(arg);
    }

}
