/*
 * Mutable holder for the operands and indices that OperatorStateFactory reads off the operand
 * stack, with getters and setters that do no checking.
 */
package com.aspose.imaging.internal.operatorstate;

import com.aspose.imaging.internal.postscript2.PsArray;

public class OperatorState {
    /**
     * The factory fills this from the last popped int, not from the count used to collect
     * operands.
     */
    private int operandCount;
    private int startIndex;
    private int endIndex;
    /**
     * OperatorStateFactory does not set flag or depth, so they stay false and 0 unless set
     * elsewhere.
     */
    private boolean flag;
    private int depth;
    /**
     * The values popped by the factory, or just the PsScanner when one was on top.
     */
    private Object[] operands;
    private PsArray operandType;

    public final int getOperandCount() {
        return this.operandCount;
    }

    public final void setOperandCount(int value) {
        this.operandCount = value;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setStartIndex(int value) {
        this.startIndex = value;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final void setEndIndex(int value) {
        this.endIndex = value;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean value) {
        this.flag = value;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final Object[] getOperands() {
        return this.operands;
    }

    public final void setOperands(Object[] value) {
        this.operands = value;
    }

    public final PsArray getOperandType() {
        return this.operandType;
    }

    public final void setOperandType(PsArray value) {
        this.operandType = value;
    }
}
