/*
 * Pairs a math element with its argument size and a flag for whether that size may change. Fixed
 * arguments keep size 0 and reject every size change. Changeable ones accept sizes from -2 to 2.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;

class MathScriptArgument {

    private IMathElement element;
    private byte argumentSize;
    private final boolean sizeChangeable;

    final byte getArgumentSize() {
        return argumentSize;
    }

    final void setArgumentSize(byte value) {
        if (!sizeChangeable) {
            throw new InvalidOperationException("The argument size cannot be changed on that argument by specification");
        }
        // valid argument sizes range from -2 to 2
        if (value < -2 || value > 2) {
            throw new ArgumentOutOfRangeException("ArgumentSize");
        }

        argumentSize = value;
    }

    public final IMathElement getElement() {
        return element;
    }

    public final void setElement(IMathElement value) {
        element = value;
    }

    private MathScriptArgument(IMathElement arg, boolean canChangeSize, byte currentSize) {
        setElement(arg);
        sizeChangeable = canChangeSize;
        argumentSize = currentSize;
    }

    /**
     * The initial size is stored as given. The range check applies only to later setArgumentSize
     * calls.
     */
    public static MathScriptArgument createChangeable(IMathElement arg, byte currentSize) {
        return new MathScriptArgument(arg, true, currentSize);
    }

    public static MathScriptArgument createFixed(IMathElement arg) {
        return new MathScriptArgument(arg, false, (byte) 0);
    }
}
