/*
 * Combines two Booleans with short-circuit AND. If the first is false, the second is never
 * unboxed, so a null second operand is not reached.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class LogicalAndOperation extends FunctionTypes.BinaryFunction<Boolean, Boolean, Boolean> {

    final ShiftOp owner;

    LogicalAndOperation(ShiftOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Boolean arg1, Boolean arg2) {
        return arg1 && arg2;
    }
}
