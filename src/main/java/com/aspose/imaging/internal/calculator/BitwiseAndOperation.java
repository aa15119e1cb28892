/*
 * Combines two Integers bit by bit with AND. For example, 12 (1100) & 10 (1010) gives 8 (1000).
 * The owner is kept in a final field.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.FunctionTypes;

class BitwiseAndOperation extends FunctionTypes.BinaryFunction<Integer, Integer, Integer> {

    final ShiftOp owner;

    BitwiseAndOperation(ShiftOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Integer apply(Integer arg1, Integer arg2) {
        return arg1 & arg2;
    }
}
