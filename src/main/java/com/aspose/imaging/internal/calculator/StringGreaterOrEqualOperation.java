/*
 * Compares two strings with StringUtils2.compare and returns true for any non-negative result.
 * Equal strings and strings ordered after the second one therefore both give true.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.functional.FunctionTypes;

class StringGreaterOrEqualOperation extends FunctionTypes.BinaryFunction<String, String, Boolean> {

    final NumericGreaterOp owner;

    StringGreaterOrEqualOperation(NumericGreaterOp owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Boolean apply(String arg1, String arg2) {
        return StringUtils2.compare(arg1, arg2) >= 0;
    }
}
