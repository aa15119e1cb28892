package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.resources2.CategoryFactory;

/**
 * Operators that store, remove, look up and enumerate named resources kept
 * per category.
 */
public class ResourceTableOps extends OperatorBase {

    // -------------------------------------------------------------------------
    // Public factory methods (operator callables)
    // -------------------------------------------------------------------------

    /**
     * Operator factory: Stores an object into the resource table.
     * <p>Pops: category, value, key.</p>
     * <p>Pushes: value.</p>
     */
    public final Runnable createStoreAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                // The category is topmost, with the value beneath it and the key deepest. The
                // value is pushed back, so the operator leaves it on the stack.
                String category = operandStack.popString();
                Object value = operandStack.popObject();
                String key = operandStack.popString();
                getColorSpaces().store(category, key, value);
                operandStack.pushValue(value);
            }
        };
    }

    /**
     * Operator factory: Removes an object from the resource table.
     * <p>Pops: category, key.</p>
     */
    public final Runnable createRemoveAction() {
        return new Runnable() {
            @Override
            public void run() {
                String categoryName = getOperandStack().popString();
                // Despite its name, this variable holds the key, which is popped after the
                // category.
                String resourceType = getOperandStack().popString();
                getColorSpaces().remove(categoryName, resourceType);
            }
        };
    }

    /**
     * Operator factory: Gets an object from the resource table, or creates and
     * stores one for the category if absent.
     * <p>Pops: category, key.</p>
     * <p>Pushes: value.</p>
     */
    public final Runnable createGetOrAddAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                String categoryName = operandStack.popString();
                String resourceType = operandStack.popString();
                Object[] result = {null};
                // tryGet fills result[0] on a hit. On a miss, a new object for the category is
                // stored, so a later lookup finds it instead of creating another.
                if (!getColorSpaces().tryGet(categoryName, resourceType, result)) {
                    result[0] = CategoryFactory.create(categoryName);
                    getColorSpaces().store(categoryName, resourceType, result[0]);
                }
                operandStack.pushValue(result[0]);
            }
        };
    }

    /**
     * Operator factory: Checks whether a key exists in the resource table.
     * <p>Pops: category, key.</p>
     * <p>Pushes: 0, -1 and true when the entry exists, otherwise false.</p>
     */
    public final Runnable createContainsAction() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                String categoryName = operandStack.popString();
                String resourceType = operandStack.popString();
                // On a hit this pushes 0, -1 and true, with true on top. On a miss it pushes only
                // false. The stack depth therefore differs by two between the outcomes.
                if (getColorSpaces().contains(categoryName, resourceType)) {
                    operandStack.pushValue(0);
                    operandStack.pushValue(-1);
                    operandStack.pushValue(true);
                } else {
                    operandStack.pushValue(false);
                }
            }
        };
    }

    /**
     * Operator factory: Enumerates the entries of the resource table, copying
     * each key into the provided buffer, pushing that part of the buffer and
     * running the callback.
     * <p>Pops: category, keyBuffer (PsString), callback (PsArray), key.</p>
     */
    public final Runnable createEnumerateAction() {
        // Pop order and per-entry work are handled in EnumerateEntriesTask.
        return new EnumerateEntriesTask(this);
    }
}
