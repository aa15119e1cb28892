/*
 * Returns the negation of ObjectUtils.areEqual for two objects of any type, which is the opposite
 * of what EqualsOperation returns for the same pair.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.functional.FunctionTypes;

class NotEqualsOperation extends FunctionTypes.BinaryFunction {

    final IntegerNotOp owner;

    NotEqualsOperation(IntegerNotOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(Object arg1, Object arg2) {
        return !(ObjectUtils.areEqual(arg1, arg2));
    }
}
