/*
 * Declares three int constants numbered 5 to 7 rather than from 0, and registers them as Zero, Mv
 * and Split with a SimpleEnum registry on class load.
 */
package com.aspose.imaging.internal.codec.modes;

public final class SubMvMode extends com.aspose.imaging.system.Enum
{
    public static final int ZERO = 5;
    public static final int MV = 6;
    public static final int SPLIT = 7;

    static
    {
        register(new SubMvModeRegistry());
    }

    private SubMvMode()
    {
        // disable constructor
    }

    private final static class SubMvModeRegistry extends SimpleEnum
    {
        SubMvModeRegistry()
        {
            super(SubMvMode.class, Integer.class);
            addConstant("Zero", ZERO);
            addConstant("Mv", MV);
            addConstant("Split", SPLIT);
        }
    }
}
