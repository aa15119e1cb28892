package com.aspose.imaging.internal.webpconst;

public final class FilterLevels extends com.aspose.imaging.system.Enum

{
    /**
     * Filter level limits used by the encoder's loop filter.
     */
    public static final int MaxLfLevels = 64; // Maximal worst-case loop filter level.
    public static final int MaxVariableLevel = 67; // 63 'natural' levels, 4 'extra' ones.
    /**
     * The registered values must stay identical to the int constants above for name lookups to
     * agree.
     */
    public static final int MaxLevel = 2047; // max level

    // prevent instantiation of this class
    private FilterLevels() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(FilterLevels.class, Integer.class) {
            {
                this.addConstant("MaxLfLevels", 64L);
                this.addConstant("MaxVariableLevel", 67L);
                this.addConstant("MaxLevel", 2047L);
            }
        });
    }
}
