package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.stacks.OperandStack;

/**
 * Validates the operands of the array operators.
 */
public class ArrayOperator extends Operator {
    /**
     * The case labels below are positions in this list, so reordering the names changes which
     * stack check each operator gets.
     */
    public static final StringIndexMap operatorNames = new StringIndexMap("length", "get", "put", "getinterval", "putinterval", "copy", "forall");

    /**
     * Checks operands to provide valid inputs.
     *
     * @param operatorName The name of PostScript operator.
     * @param operands     The operands stack to abide by.
     * @return Result of validation
     */
    @Override
    public boolean accepts(String operatorName, OperandStack operands) {
        // The depth is how many operands sit above the array. It is none for length, copy and
        // putinterval, one for get and forall, and two for put and getinterval.
        switch (operatorNames.indexOf(operatorName)) {
            case 0: // length
            case 4: // putinterval
            case 5: // copy
                return operands.isTopOf(PsArray.class);
            case 1: // get
            case 6: // forall
                return operands.isInstanceAt(PsArray.class, 1);
            case 2: // put
            case 3: // getinterval
                return operands.isInstanceAt(PsArray.class, 2);
            default:
                return false;
        }
    }
}
