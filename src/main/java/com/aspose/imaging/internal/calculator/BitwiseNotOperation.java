/*
 * Inverts every bit of an Integer. In two's complement this equals -arg - 1, so 5 gives -6 and 0
 * gives -1.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class BitwiseNotOperation extends FunctionTypes.OperatorNamesProvider<Integer, Integer> {

    final BooleanLogicOp owner;

    BitwiseNotOperation(BooleanLogicOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Integer apply(Integer arg) {
        return ~arg;
    }
}
