package com.aspose.imaging.internal.calculator;

/**
 * Operators that set and read the boolean flag of the flag target.
 */
public class FlagOps extends OperatorBase {

    // -------------------------------------------------------------------------
    // Public factory methods
    // -------------------------------------------------------------------------

    /**
     * Operator factory: Sets the flag.
     * <p>Pops: value (Boolean).</p>
     */
    public final Runnable createSetFlagAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The cast unboxes the value. A non-Boolean throws ClassCastException and a null
                // throws NullPointerException.
                getFlagTarget().setFlag((boolean) getOperandStack().popObject());
            }
        };
    }

    /**
     * Operator factory: Reads the flag.
     * <p>Pushes: value (Boolean).</p>
     */
    public final Runnable createGetFlagAction() {
        return new Runnable() {
            @Override
            public void run() {
                // The flag is read from the same target that createSetFlagAction writes.
                getOperandStack().pushValue(getFlagTarget().isFlagSet());
            }
        };
    }
}
