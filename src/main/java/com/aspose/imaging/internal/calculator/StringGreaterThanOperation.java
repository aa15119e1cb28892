/*
 * Compares two strings with StringUtils2.compare and returns true only when the result is exactly
 * 1. Any other result, including zero for equal strings, gives false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.functional.FunctionTypes;

class StringGreaterThanOperation extends FunctionTypes.BinaryFunction<String, String, Boolean> {

    final NumericLessOp owner;

    StringGreaterThanOperation(NumericLessOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(String arg1, String arg2) {
        return StringUtils2.compare(arg1, arg2) == 1;
    }
}
