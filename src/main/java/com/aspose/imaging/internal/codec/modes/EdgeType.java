/*
 * Holds three int edge constants, 0 to 2, and on class load registers a SimpleEnum registry that
 * pairs the names Top, Left and Topleft with those Integer values.
 */
package com.aspose.imaging.internal.codec.modes;

public final class EdgeType extends com.aspose.imaging.system.Enum
{
    public static final int TOP = 0;
    public static final int LEFT = 1;
    public static final int TOPLEFT = 2;

    static
    {
        register(new EdgeTypeRegistry());
    }

    private EdgeType()
    {
        // disable constructor
    }

    private final static class EdgeTypeRegistry extends SimpleEnum
    {
        EdgeTypeRegistry()
        {
            super(EdgeType.class, Integer.class);
            addConstant("Top", TOP);
            addConstant("Left", LEFT);
            addConstant("Topleft", TOPLEFT);
        }
    }
}
