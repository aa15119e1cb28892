/*
 * Defines the three fill kinds, color, gradient and pattern, as int constants 0, 1 and 2. It
 * registers the matching names with the Enum base so that values and names can be converted.
 */
package com.aspose.imaging.internal.psdeffects;

/**
 * The fill kind.
 */
public final class FillKind extends com.aspose.imaging.system.Enum
{
    /**
     * The names added here must carry the same numbers as the public int constants below.
     */
    private static final class FillKindConstants extends SimpleEnum
    {
        FillKindConstants()
        {
            super(FillKind.class, Integer.class);
            addConstant("Color", 0L);
            addConstant("Gradient", 1L);
            addConstant("Pattern", 2L);
        }
    }

    /**
     *  Use color fill.
     */
    public static final int colorKind = 0;

    /**
     *  Use gradient fill.
     */
    public static final int gradientKind = 1;

    /**
     *  Use pattern fill.
     */
    public static final int patternKind = 2;

    /**
     * Registration runs once, when the class is first initialised.
     */
    static
    {
        register(new FillKindConstants());
    }

    private FillKind()
    {
    }
}
