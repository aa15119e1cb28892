/*
 * Builds an OperatorState by reading the operand stack in a fixed order: pop a count, peek a
 * Boolean, collect the operands, peek a PsArray, then pop the end index, start index and stored
 * count. Callers must leave values in the matching order, and a null stack throws
 * ArgumentNullException.
 */
package com.aspose.imaging.internal.operatorstate;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsScanner;
import com.aspose.imaging.internal.stacks.OperandStack;

public final class OperatorStateFactory {
    public static OperatorState create(OperandStack operands) {
        if (operands == null) {
            throw new ArgumentNullException("operands");
        } else {
            int operandCount = operands.popInt();
            boolean addedToResult = operands.peekAs(Boolean.class);
            return createStateFor(operands, operandCount, addedToResult);
        }
    }

    private static OperatorState createStateFor(OperandStack operands, int operandCount, boolean addedToResult) {
        if (!addedToResult) {
            // When the Boolean is false only one operand is collected, whatever count was popped.
            operandCount = 1;
        }

        OperatorState operatorState = new OperatorState();
        operatorState.setOperands(collectOperands(operands, operandCount));
        operatorState.setOperandType(operands.peekAs(PsArray.class));
        operatorState.setEndIndex(operands.popInt());
        operatorState.setStartIndex(operands.popInt());
        operatorState.setOperandCount(operands.popInt());
        return operatorState;
    }

    private static Object[] collectOperands(OperandStack operands, int operandCount) {
        // A PsScanner on top is taken alone; otherwise operandCount values come off through
        // popValues.
        return ValueConverter.isInstance2(operands.peek(), PsScanner.class) ? new Object[]{operands.pop()} : operands.popValues(operandCount);
    }

    private OperatorStateFactory() {
    }
}
