package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.postscript2.PsDictionary;

/**
 * Operators for program flow control and error recovery
 */
public class ControlOperators extends OperatorBase {
    /**
     * Do nothing
     */
    public final Runnable noOp() {
        return new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Returns the shared no-op action
     */
    public final Runnable returnDefault() {
        // Returns the same shared instance on every call, unlike noOp(), which creates a new one
        // each time.
        return noOpAction;
    }

    /**
     * Removes top of stack
     */
    public final Runnable popOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // Fails if the stack is empty, as this pop is not guarded.
                getOperandStack().popObject();
            }
        };
    }

    /**
     * Creates new dictionary and push it to stack
     */
    public final Runnable pushNewObject() {
        return new Runnable() {
            @Override
            public void run() {
                PsDictionary dic = new PsDictionary();
                getOperandStack().push(dic);
            }
        };
    }

    /**
     * Returns the shared no-op action
     */
    public final Runnable returnDefaultCopy() {
        return noOpAction;
    }
}
