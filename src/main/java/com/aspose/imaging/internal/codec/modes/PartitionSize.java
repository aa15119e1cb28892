/*
 * Holds five int partition constants numbered 0 to 4 and registers them with a SimpleEnum registry
 * when the class loads, so the names and Integer values can be looked up together.
 */
package com.aspose.imaging.internal.codec.modes;

public final class PartitionSize extends com.aspose.imaging.system.Enum
{
    public static final int M16X8 = 0;
    public static final int M8X16 = 1;
    public static final int M8X8 = 2;
    public static final int M4X4 = 3;
    public static final int NONE = 4;

    static
    {
        register(new PartitionSizeRegistry());
    }

    private PartitionSize()
    {
        // disable constructor
    }

    private final static class PartitionSizeRegistry extends SimpleEnum
    {
        PartitionSizeRegistry()
        {
            super(PartitionSize.class, Integer.class);
            addConstant("M16X8", M16X8);
            addConstant("M8X16", M8X16);
            addConstant("M8X8", M8X8);
            addConstant("M4X4", M4X4);
            // NONE is registered under the name None, not under the field's spelling.
            addConstant("None", NONE);
        }
    }
}
