package com.aspose.imaging.internal.drawing2;

/**
 * Enumeration for the current state of path in draw context (whether path has been closed or not).
 */
public final class FigureState extends com.aspose.imaging.system.Enum
{

    private FigureState()
    {
    }

    static
    {
        register(new FigureStateValues());
    }

    private static final class FigureStateValues extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        FigureStateValues()
        {
            super(FigureState.class, Integer.class);
            // The numeric values registered here must match the int constants below.
            addConstant("Empty", 0L);
            addConstant("NotEmpty", 1L);
            addConstant("Closed", 2L);
        }
    }

    /**
     * Figure is empty.
     */
    public static final int Empty = 0;

    /**
     * Figure is not empty.
     */
    public static final int NotEmpty = 1;

    /**
     * Figure has been closed.
     */
    public static final int Closed = 2;
}
