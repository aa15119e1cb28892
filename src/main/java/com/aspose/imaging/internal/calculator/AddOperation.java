/*
 * Adds two boxed doubles. AddRunnable builds one of these on each run and passes it to the
 * controller's applyBinary.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class AddOperation extends FunctionTypes.BinaryFunction<Double, Double, Double> {

    final AddRunnable owner;

    AddOperation(AddRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Double apply(Double arg1, Double arg2) {
        return arg1 + arg2;
    }
}
