/*
 * Negates a Boolean, turning true into false and false into true. A null argument throws
 * NullPointerException when it is unboxed.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class LogicalNotOperation extends FunctionTypes.OperatorNamesProvider<Boolean, Boolean> {
    final BooleanLogicOp owner;

    LogicalNotOperation(BooleanLogicOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Boolean val) {
        return !val;
    }
}
