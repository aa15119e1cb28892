/*
 * Compares two strings with StringUtils2.compare and returns true only for a result of exactly -1.
 * Zero and every other value give false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.functional.FunctionTypes;

class StringLessThanOperation extends FunctionTypes.BinaryFunction<String, String, Boolean> {

    final ObjectEqualOp owner;

    StringLessThanOperation(ObjectEqualOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(String arg1, String arg2) {
        return StringUtils2.compare(arg1, arg2) == -1;
    }
}
