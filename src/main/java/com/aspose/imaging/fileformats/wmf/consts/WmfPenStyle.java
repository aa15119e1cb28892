package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Available pen styles
 */
public final class WmfPenStyle extends com.aspose.imaging.system.Enum
{
    /**
     * Specifies a cosmetic pen. If this value is specified, the only valid type value is Solid or PS_USERSTYLE.
     */
    public static final short Cosmetic = (short)0x0000;
    /**
     * Specifies end-cap style of line to be round.
     */
    public static final short EndcapRound = (short)0x0000;
    /**
     * Specifies join style of line to be round.
     */
    public static final short JoinRound = (short)0x0000;
    /**
     * The pen is solid.
     */
    public static final short Solid = (short)0x0000;
    /**
     * The pen is dashed.
     */
    public static final short Dash = (short)0x0001;
    /**
     * The pen is dotted.
     */
    public static final short Dot = (short)0x0002;
    /**
     * The pen has alternating dashes and dots.
     */
    public static final short Dashdot = (short)0x0003;
    /**
     * The pen has alternating dashes and double dots.
     */
    public static final short Dashdotdot = (short)0x0004;
    /**
     * The pen is invisible.
     */
    public static final short Null = (short)0x0005;
    /**
     * The pen is solid.
     */
    public static final short Insideframe = (short)0x0006;
    /**
     * The pen uses a styling array supplied by the application.
     */
    public static final short Userstyle = (short)0x0007;
    /**
     * The pen sets every other pixel.
     */
    public static final short Alternate = (short)0x0008;
    /**
     * Specifies end-cap style of line to be square.
     */
    public static final short EndcapSquare = (short)0x0100;
    /**
     * Corresponds to end cap style flat. This value is defined—but not documented—by Microsoft.
     */
    public static final short EndcapFlat = (short)0x0200;
    /**
     * Specifies join style to be beveled.
     */
    public static final short JoinBevel = (short)0x1000;
    /**
     * Specifies join style to be mitered when the desired join with angle is sharper than the value indicated by the Miter Limit attribute.
     */
    public static final short JoinMiter = (short)0x2000;

    /**
     * Registration runs at class load; several of these names share value zero.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfPenStyleConstants());
    }

    private WmfPenStyle()
    {
    }

    /**
     * Cosmetic, EndcapRound, JoinRound and Solid are all 0x0000, so a reverse lookup from zero
     * cannot tell which name was meant.
     */
    private static final class WmfPenStyleConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        /**
         * The line styles use the low bits 0x0..0x8, the end caps 0x100 and 0x200, and the joins
         * 0x1000 and 0x2000, so one value of each can be ORed together, for example Dash |
         * EndcapSquare | JoinMiter = 0x2101.
         */
        WmfPenStyleConstants()
        {
            // The registry type is the simple one even though values are combined, so a combined
            // value like 0x2101 has no single registered name.
            super(WmfPenStyle.class, Short.class);
            addConstant("Cosmetic", Cosmetic);
            addConstant("EndcapRound", EndcapRound);
            addConstant("JoinRound", JoinRound);
            addConstant("Solid", Solid);
            addConstant("Dash", Dash);
            addConstant("Dot", Dot);
            addConstant("Dashdot", Dashdot);
            addConstant("Dashdotdot", Dashdotdot);
            addConstant("Null", Null);
            addConstant("Insideframe", Insideframe);
            addConstant("Userstyle", Userstyle);
            addConstant("Alternate", Alternate);
            addConstant("EndcapSquare", EndcapSquare);
            addConstant("EndcapFlat", EndcapFlat);
            addConstant("JoinBevel", JoinBevel);
            addConstant("JoinMiter", JoinMiter);
        }
    }
}
