/*
 * Rounds a double down toward negative infinity with Math.floor. For example, 2.7 gives 2.0, -2.3
 * gives -3.0, and NaN stays NaN.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class FloorOperation extends FunctionTypes.OperatorNamesProvider<Double, Double> {

    final FloorRunnable owner;

    FloorOperation(FloorRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg) {
        return Math.floor(arg);
    }
}
