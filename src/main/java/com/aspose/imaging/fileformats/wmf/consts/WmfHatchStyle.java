package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Available brush styles
 */
public final class WmfHatchStyle extends com.aspose.imaging.system.Enum
{
    /**
     * Horizontal hatch.
     */
    public static final short Horizontal = (short)0;
    /**
     * Vertical hatch.
     */
    public static final short Vertical = (short)1;
    /**
     * A 45-degree upward hatch (left to right).
     */
    public static final short Fdiagonal = (short)2;
    /**
     * A 45-degree downward hatch (left to right).
     */
    public static final short Bdiagonal = (short)3;
    /**
     * Horizontal and vertical cross-hatch.
     */
    public static final short Cross = (short)4;
    /**
     * 45-degree cross-hatch.
     */
    public static final short Diagcross = (short)5;

    /**
     * Registration in the static initializer makes the names known before any lookup through the
     * registry.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfHatchStyleConstants());
    }

    private WmfHatchStyle()
    {
    }

    /**
     * The simple, not flagged, registry type is used because the styles 0..5 are exclusive
     * choices, not bits to combine.
     */
    private static final class WmfHatchStyleConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfHatchStyleConstants()
        {
            // Short is the boxed form of the short fields; the registry keys on it.
            super(WmfHatchStyle.class, Short.class);
            addConstant("Horizontal", Horizontal);
            addConstant("Vertical", Vertical);
            addConstant("Fdiagonal", Fdiagonal);
            addConstant("Bdiagonal", Bdiagonal);
            addConstant("Cross", Cross);
            addConstant("Diagcross", Diagcross);
        }
    }
}
