/*
 * Compares two strings with StringUtils2.compare and returns true for any result of zero or below,
 * so equal strings count as less-or-equal.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.functional.FunctionTypes;

class StringLessOrEqualOperation extends FunctionTypes.BinaryFunction<String, String, Boolean> {

    final ObjectNotEqualOp owner;

    StringLessOrEqualOperation(ObjectNotEqualOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(String arg1, String arg2) {
        return StringUtils2.compare(arg1, arg2) <= 0;
    }
}
