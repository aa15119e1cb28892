/*
 * Lists reference-frame slot numbers as int constants and registers their names with a SimpleEnum
 * registry on class load.
 */
package com.aspose.imaging.internal.codec.modes;

public final class RefFrameSlot extends com.aspose.imaging.system.Enum
{
    /**
     * NONE is -1, outside the 0 to 3 range of the other four slots, so it cannot serve as an array
     * index and must be checked first.
     */
    public static final int NONE = -1;
    public static final int CURRENT = 0;
    public static final int PREVIOUS = 1;
    public static final int GOLDEN = 2;
    public static final int GOLDEN2 = 3;

    static
    {
        register(new RefFrameSlotRegistry());
    }

    private RefFrameSlot()
    {
        // disable constructor
    }

    private final static class RefFrameSlotRegistry extends SimpleEnum
    {
        RefFrameSlotRegistry()
        {
            super(RefFrameSlot.class, Integer.class);
            addConstant("None", NONE);
            addConstant("Current", CURRENT);
            addConstant("Previous", PREVIOUS);
            addConstant("Golden", GOLDEN);
            addConstant("Golden2", GOLDEN2);
        }
    }
}
