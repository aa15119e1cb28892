package com.aspose.imaging.internal.operators;

import com.aspose.imaging.internal.stacks.OperandStack;

/**
 * Base class for validating the operands of PostScript operators.
 */
public abstract class Operator {
    /**
     * Checks operands to provide valid inputs.
     *
     * @param operatorName The name of PostScript operator.
     * @param operands     The operand stack to abide by.
     * @return Result of validation
     */
    public abstract boolean accepts(String operatorName, OperandStack operands);
}
