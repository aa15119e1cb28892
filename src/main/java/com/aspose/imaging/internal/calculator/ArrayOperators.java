/*
 * Each public method returns a Runnable that, when run, works on the operand stack inherited from
 * OperatorBase, mostly to build, read or rewrite PsArray values. Operands come off the stack in
 * reverse push order, so the topmost operand is always popped first and named last in each stack
 * picture below. Every cast to PsArray throws ClassCastException when the operand has another
 * type. forEachOperator hands iteration to the render state's loop runner, and the last two
 * operators read and write a text-active flag on the processing context.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.definitions.ArrayOperatorDefinitions;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsNull;

/**
 * The ArrayOperators class has access to operand stack, dictionary stack and graphics state stack.
 */
public class ArrayOperators extends OperatorBase {
    public ArrayOperators() {
        super(new ArrayOperatorDefinitions());
    }

    public final Runnable pushEmptyObject() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(new PsNull());
            }
        };
    }

    public final Runnable pushArrayCopy() {
        return new Runnable() {
            @Override
            public void run() {
                // popToMark collects every operand above the most recent mark, and the new array
                // is built from those items; the items stay off the stack.
                final Object[] items = getOperandStack().popToMark();
                getOperandStack().push(new PsArray(items));
            }
        };
    }

    public final Runnable pushNewArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped integer sets the size of the new array; the array's initial contents
                // are decided by PsArray.
                int length = getOperandStack().popInt();
                getOperandStack().push(new PsArray(length));
            }
        };
    }

    public final Runnable getArrayLength() {
        return new Runnable() {
            @Override
            public void run() {
                PsArray arr = (PsArray) getOperandStack().popObject();
                getOperandStack().push(arr.size());
            }
        };
    }

    public final Runnable getArrayElement() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "array index" with the index on top, so the index must be popped
                // before the array.
                int index = getOperandStack().popInt();
                PsArray arr = (PsArray) getOperandStack().popObject();

                getOperandStack().push(arr.getItem(index));
            }
        };
    }

    public final Runnable putArrayElement() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "array index value". The array is changed in place and nothing
                // is pushed back, so a caller that needs the array must keep its own reference.
                Object values = getOperandStack().popObject();
                int index = getOperandStack().popInt();
                PsArray arr = (PsArray) getOperandStack().popObject();

                arr.setItem(index, values);
            }
        };
    }

    public final Runnable pushSubArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "array index count"; the pushed array is built from the popped
                // array, starting at index and spanning count elements.
                int count = getOperandStack().popInt();
                int index = getOperandStack().popInt();
                PsArray arr = (PsArray) getOperandStack().popObject();

                getOperandStack().push(new PsArray(arr, index, count));
            }
        };
    }

    public final Runnable copyArrayRange() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "target index source". copyFrom receives the index and the full
                // source size, and no result is pushed.
                PsArray source = (PsArray) getOperandStack().popObject();
                int index = getOperandStack().popInt();
                PsArray target = (PsArray) getOperandStack().popObject();

                target.copyFrom(source, index, source.size());
            }
        };
    }

    public final Runnable duplicateArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The elements are pushed first and the array last, so [a b] leaves "a b [a b]" on
                // the stack.
                PsArray arr = (PsArray) getOperandStack().popObject();
                getOperandStack().pushAll(arr);
                getOperandStack().push(arr);
            }
        };
    }

    public final Runnable unpackArray() {
        return new Runnable() {
            @Override
            public void run() {
                PsArray arr = (PsArray) getOperandStack().popObject();
                // As many operands are taken as the array is long; for a 3-element array, three
                // values are popped and copied into it from position 0, and the same array is
                // pushed back.
                final Object[] elements = getOperandStack().popValues(arr.size());
                arr.copyFromArray(elements, 0, elements.length);
                getOperandStack().push(arr);
            }
        };
    }

    public final Runnable appendArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The stack reads "arr dst" with the destination on top. arr is copied into dst
                // from position 0, and the pushed result covers only the first arr.size() elements
                // of dst.
                PsArray dst = (PsArray) getOperandStack().popObject();
                PsArray arr = (PsArray) getOperandStack().popObject();
                dst.copyFrom(arr, 0, arr.size());
                getOperandStack().push(new PsArray(dst, 0, arr.size()));
            }
        };
    }

    public final Runnable forEachOperator() {
        return new Runnable() {
            @Override
            public void run() {
                // The procedure is on top and the array below it; the loop runner calls the
                // ValueConsumer, built with this Runnable and the procedure, once per element.
                PsArray proc = (PsArray) getOperandStack().popObject();
                PsArray arr = (PsArray) getOperandStack().popObject();
                getRenderState().getLoopRunner().forEach(arr, new ValueConsumer(this, proc));
            }
        };
    }

    public final Runnable wrapElementsAsArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The count sits on top of the values it wraps; for "x y z 3", the three values
                // are popped into a new array.
                int length = getOperandStack().popInt();
                final Object[] items = getOperandStack().popValues(length);
                getOperandStack().push(new PsArray(items));
            }
        };
    }

    public final Runnable setBooleanFlag() {
        return new Runnable() {
            @Override
            public void run() {
                // The cast throws ClassCastException for any operand that is not a Boolean.
                Boolean value = (Boolean) getOperandStack().popObject();
                getProcessingContext().setTextActive(value);
            }
        };
    }

    public final Runnable pushBooleanFlag() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the flag's current value, as last stored by setBooleanFlag or otherwise
                // set on the processing context.
                getOperandStack().push(getProcessingContext().isTextActive());
            }
        };
    }
}
