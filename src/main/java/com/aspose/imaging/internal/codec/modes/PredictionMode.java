/*
 * Declares four int prediction-mode constants, 0 to 3, and on class load registers them by name
 * with a SimpleEnum registry typed to Integer.
 */
package com.aspose.imaging.internal.codec.modes;

public final class PredictionMode extends com.aspose.imaging.system.Enum
{
    public static final int ZERO = 0;
    public static final int NEAREST = 1;
    public static final int NEAR = 2;
    public static final int SPLITMV = 3;

    static
    {
        register(new PredictionModeRegistry());
    }

    /**
     * The constructor is private, so the values are handled as plain ints rather than as
     * instances.
     */
    private PredictionMode()
    {
        // disable constructor
    }

    private final static class PredictionModeRegistry extends SimpleEnum
    {
        PredictionModeRegistry()
        {
            super(PredictionMode.class, Integer.class);
            addConstant("Zero", ZERO);
            addConstant("Nearest", NEAREST);
            addConstant("Near", NEAR);
            addConstant("Splitmv", SPLITMV);
        }
    }
}
