/*
 * Accepts length and copy when a PsDictionary is on top, get and forall when one sits at position
 * 1, and put when one sits at position 2; any other name falls through to false.
 */
package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.stacks.OperandStack;

public class DictionaryOperator extends Operator {
    /**
     * A name's index in this list selects the case below.
     */
    public static final StringIndexMap operatorNames = new StringIndexMap("length", "get", "put", "copy", "forall");

    @Override
    public boolean accepts(String operatorName, OperandStack operands) {
        switch (operatorNames.indexOf(operatorName)) {
            case 0: // length
            case 3: // copy
                return operands.isTopOf(PsDictionary.class);
            case 1: // get
            case 4: // forall
                return operands.isInstanceAt(PsDictionary.class, 1);
            case 2: // put
                return operands.isInstanceAt(PsDictionary.class, 2);
            default:
                return false;
        }
    }
}
