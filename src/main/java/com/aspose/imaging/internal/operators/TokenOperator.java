/*
 * Accepts only the token operator, and only when a PsScanner is on top of the operand stack.
 */
package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.stacks.OperandStack;

public class TokenOperator extends Operator {
    @Override
    public boolean accepts(String operatorName, OperandStack operands) {
        return operatorName.equals("token") && operands.isTopOf(PsScanner.class);
    }
}
