/*
 * Tests two objects for equality with ObjectUtils.areEqual and returns a Boolean. It is declared
 * with the raw BinaryFunction type, so it accepts operands of any type.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.functional.FunctionTypes;

class EqualsOperation extends FunctionTypes.BinaryFunction {

    final BooleanNotOp owner;

    EqualsOperation(BooleanNotOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Object arg1, Object arg2) {
        return (ObjectUtils.areEqual(arg1, arg2));
    }
}
