package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Line cap styles
 */
public final class WmfPostScriptCap extends com.aspose.imaging.system.Enum
{

    /**
     * Specifies that the line-cap is not set.
     */
    public static final int PostScriptNotSet = -2;// The line-cap is not set.
    /**
     * Specifies a flat cap.
     */
    public static final int PostScriptFlatCap = 0;// (0x0000) Flat cap.
    /**
     * Specifies a round cap.
     */
    public static final int PostScriptRoundCap = 1;// (0x0001) Round cap.
    /**
     * Specifies a square cap.
     */
    public static final int PostScriptSquareCap = 2;// (0x0002) Square cap.

    /**
     * The static block registers the cap values, including the negative sentinel.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfPostScriptCapConstants());
    }

    private WmfPostScriptCap()
    {
    }

    private static final class WmfPostScriptCapConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfPostScriptCapConstants()
        {
            // Integer is used rather than a smaller type because -2 and the small cap codes all
            // need a signed int.
            super(WmfPostScriptCap.class, Integer.class);
            // PostScriptNotSet is -2, kept apart from the real caps 0..2, so an unset state cannot
            // be taken for a flat cap.
            addConstant("PostScriptNotSet", PostScriptNotSet);
            addConstant("PostScriptFlatCap", PostScriptFlatCap);
            addConstant("PostScriptRoundCap", PostScriptRoundCap);
            addConstant("PostScriptSquareCap", PostScriptSquareCap);
        }
    }
}
