package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.util.CollectionUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.operatorsets.StackOperatorSet;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsNull;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Stack manipulation operators.
 */
public class StackOps extends OperatorBase {

    // -------------------------------------------------------------------------
    // Public factory methods (from operator)
    // -------------------------------------------------------------------------

    public StackOps() {
        super(new StackOperatorSet());
    }

    /**
     * Operator factory: Pops and discards the top value.
     */
    public final Runnable createDiscardTopAction() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().popObject();
            }
        };
    }

    /**
     * Operator factory: Swaps the top two values.
     */
    public final Runnable createSwapTopTwoAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The old top is pushed first, so it ends up second and the old second ends up on
                // top.
                Object top = getOperandStack().popObject();
                Object second = getOperandStack().popObject();
                getOperandStack().pushValue(top);
                getOperandStack().pushValue(second);
            }
        };
    }

    /**
     * Operator factory: Calls pushArray with a count of one.
     */
    public final Runnable createPushOneAction() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().pushArray(1);
            }
        };
    }

    /**
     * Operator factory: Pops n (Integer) and passes it to pushArray.
     */
    public final Runnable createDuplicateTopAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The count is popped first and is not included in what pushArray receives.
                getOperandStack().pushArray(getOperandStack().popInt());
            }
        };
    }

    /**
     * Operator factory: Pops n (Integer) and passes it to copyElement.
     */
    public final Runnable createPickAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The index is popped before copyElement runs, so it does not count as a stack
                // entry.
                getOperandStack().copyElement(getOperandStack().popInt());
            }
        };
    }

    /**
     * Operator factory: Pops a shift and a count, takes that many values,
     * rotates them by the shift and pushes them back through pushAll.
     */
    public final Runnable createMakeArrayAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                // The variable named count is actually the shift and is topmost. n, beneath it, is
                // the number of values taken.
                int count = operandStack.popInt();
                int n = operandStack.popInt();
                List<Object> arr = new List<Object>(
                        ArrayFactory.create(operandStack.popValues(n)));
                // A positive shift rotates right. Zero or a negative shift rotates left by its
                // negation, so -2 rotates left by 2.
                if (count > 0) {
                    CollectionUtils2.rotateRight(arr, count);
                } else {
                    CollectionUtils2.rotateLeft(arr, MathUtils.negate(count));
                }
                // The rotated values go back through pushAll as a single PsArray.
                operandStack.pushAll(new PsArray(arr.toArray(new Object[0])));
            }
        };
    }

    /**
     * Operator factory: Clears all values from the stack.
     */
    public final Runnable createClearAllAction() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().clear();
            }
        };
    }

    /**
     * Operator factory: Pushes the current stack size.
     * <p>Pushes: Integer.</p>
     */
    public final Runnable createPushSizeAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The size is read before the push, so the pushed count does not include itself.
                getOperandStack().pushValue(getOperandStack().size());
            }
        };
    }

    /**
     * Operator factory: Pushes a new {@link PsNull} as a mark.
     */
    public final Runnable createPushNewObjectAction() {
        return new Runnable() {
            @Override
            public void run() {
                // createIndexOfAction stops at the first PsNull, so any PsNull value on the stack
                // acts as a mark.
                getOperandStack().pushValue(new PsNull());
            }
        };
    }

    /**
     * Operator factory: Pops values through popToMark.
     */
    public final Runnable createRemoveAllAction() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().popToMark();
            }
        };
    }

    /**
     * Operator factory: Pushes the number of values the stack yields before
     * the first mark.
     * <p>Pushes: Integer.</p>
     */
    public final Runnable createIndexOfAction() {
        return new Runnable() {
            @Override
            public void run() {
                int idx = 0;
                OperandStack operandStack = getOperandStack();
                // Counting follows the stack's own iteration order. Without a PsNull, idx covers
                // every value the iteration yields.
                for (Object obj : operandStack) {
                    if (ValueConverter.isInstance2(obj, PsNull.class)) {
                        break;
                    }
                    idx++;
                }
                operandStack.pushValue(idx);
            }
        };
    }
}
