/*
 * Checks the string and name forms of eight operators: the operand at a fixed position is matched
 * by matchesTypesAt against PsString and PsName, and unknown names give false.
 */
package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.stacks.OperandStack;

public class SequenceOperator extends Operator {
    public static final StringIndexMap operatorNames = new StringIndexMap("length", "get", "put", "getinterval", "putinterval", "copy", "forall", "token");

    @Override
    public boolean accepts(String operatorName, OperandStack operands) {
        switch (operatorNames.indexOf(operatorName)) {
            // length, putinterval, copy and token check position 0.
            case 0:
            case 4:
            case 5:
            case 7:
                return operands.matchesTypesAt(PsString.class, PsName.class, 0);
            // get and forall check position 1.
            case 1:
            case 6:
                return operands.matchesTypesAt(PsString.class, PsName.class, 1);
            // put and getinterval check position 2.
            case 2:
            case 3:
                return operands.matchesTypesAt(PsString.class, PsName.class, 2);
            default:
                return false;
        }
    }
}
