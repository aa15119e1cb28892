package com.aspose.imaging;

/// <summary>
/// Specifies how to trim characters from a string that does not completely fit into a layout shape.
/// </summary>
public final class StringTrimming extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// No trimming.
    /// </summary>
    public final static int None = 0;
    /**
     * The values 0 to 5 must match the constants registered below.
     */
    public final static int Character = 1;
    public final static int Word = 2;
    public final static int EllipsisCharacter = 3;
    public final static int EllipsisWord = 4;
    public final static int EllipsisPath = 5;

    private StringTrimming() {
    }

    private static final class StringTrimmingValues extends SimpleEnum {
        StringTrimmingValues() {
            super(StringTrimming.class, Integer.class);
            addConstant("None", 0L);
            addConstant("Character", 1L);
            addConstant("Word", 2L);
            addConstant("EllipsisCharacter", 3L);
            addConstant("EllipsisWord", 4L);
            addConstant("EllipsisPath", 5L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new StringTrimmingValues());
    }
}
