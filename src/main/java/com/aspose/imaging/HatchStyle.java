package com.aspose.imaging;

/**
 * Specifies the available hatch styles.
 */
public final class HatchStyle extends com.aspose.imaging.system.Enum {
    /**
     * Specifies a hatch style that draws horizontal lines.
     */
    public static final int Horizontal = 0;
    /**
     * Equal to Horizontal.
     */
    public static final int Min = 0;
    /**
     * Specifies a hatch style that draws vertical lines.
     */
    public static final int Vertical = 1;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the right
     * at a 45-degree angle.
     */
    public static final int ForwardDiagonal = 2;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the left at
     * a 45-degree angle.
     */
    public static final int BackwardDiagonal = 3;
    /**
     * Specifies a hatch style that draws horizontal lines that cross vertical lines.
     */
    public static final int Cross = 4;
    /**
     * Equal to Cross.
     */
    public static final int LargeGrid = 4;
    /**
     * Equal to Cross.
     */
    public static final int Max = 4;
    /**
     * Specifies a hatch style that draws lines to create diagonal crosshatching.
     */
    public static final int DiagonalCross = 5;
    /**
     * Specifies a hatch style that draws 5-percent hatch fill.
     */
    public static final int Percent05 = 6;
    /**
     * Specifies a hatch style that draws 10-percent hatch fill.
     */
    public static final int Percent10 = 7;
    /**
     * Specifies a hatch style that draws 20-percent hatch fill.
     */
    public static final int Percent20 = 8;
    /**
     * Specifies a hatch style that draws 25-percent hatch fill.
     */
    public static final int Percent25 = 9;
    /**
     * Specifies a hatch style that draws 30-percent hatch fill.
     */
    public static final int Percent30 = 10;
    /**
     * Specifies a hatch style that draws 40-percent hatch fill.
     */
    public static final int Percent40 = 11;
    /**
     * Specifies a hatch style that draws 50-percent hatch fill.
     */
    public static final int Percent50 = 12;
    /**
     * Specifies a hatch style that draws 60-percent hatch fill.
     */
    public static final int Percent60 = 13;
    /**
     * Specifies a hatch style that draws 70-percent hatch fill.
     */
    public static final int Percent70 = 14;
    /**
     * Specifies a hatch style that draws 75-percent hatch fill.
     */
    public static final int Percent75 = 15;
    /**
     * Specifies a hatch style that draws 80-percent hatch fill.
     */
    public static final int Percent80 = 16;
    /**
     * Specifies a hatch style that draws 90-percent hatch fill.
     */
    public static final int Percent90 = 17;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the right from
     * top points to bottom points and are spaced 50 percent further apart than on
     * the ForwardDiagonal hatch style.
     */
    public static final int LightDownwardDiagonal = 18;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the left from
     * bottom points to top points and are spaced 50 percent further apart than on
     * the BackwardDiagonal style.
     */
    public static final int LightUpwardDiagonal = 19;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the right from
     * top points to bottom points and are spaced 50 percent closer together than on
     * the ForwardDiagonal style but are not antialiased.
     */
    public static final int DarkDownwardDiagonal = 20;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the left from
     * bottom points to top points and are spaced 50 percent closer together than
     * on the BackwardDiagonal style but are not antialiased.
     */
    public static final int DarkUpwardDiagonal = 21;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the right from
     * top points to bottom points, have the same spacing as the ForwardDiagonal
     * style, and are triple-stroked.
     */
    public static final int WideDownwardDiagonal = 22;
    /**
     * Specifies a hatch style that draws diagonal lines that slant to the left from
     * bottom points to top points, have the same spacing as the BackwardDiagonal
     * style, and are triple-stroked.
     */
    public static final int WideUpwardDiagonal = 23;
    /**
     * Specifies a hatch style that draws vertical lines that are spaced 50 percent
     * closer together than on the Vertical style.
     */
    public static final int LightVertical = 24;
    /**
     * Specifies a hatch style that draws horizontal lines that are spaced 50 percent
     * closer together than on the Horizontal style.
     */
    public static final int LightHorizontal = 25;
    /**
     * Specifies a hatch style that draws vertical lines that are spaced 75 percent
     * closer together than hatch style Vertical (or are 25 percent closer together
     * than hatch style LightVertical).
     */
    public static final int NarrowVertical = 26;
    /**
     * Specifies a hatch style that draws horizontal lines that are spaced 75 percent
     * closer together than hatch style Horizontal (or are 25 percent closer together
     * than hatch style LightHorizontal).
     */
    public static final int NarrowHorizontal = 27;
    /**
     * Specifies a hatch style that draws vertical lines that are spaced 50 percent
     * closer together than on the Vertical style and are 3 pixels wide.
     */
    public static final int DarkVertical = 28;
    /**
     * Specifies a hatch style that draws horizontal lines that are spaced 50 percent
     * closer together than on the Horizontal style and are 3 pixels wide.
     */
    public static final int DarkHorizontal = 29;
    /**
     * Specifies a hatch style that draws dashed diagonal lines, slanting to the right
     * from top points to bottom points.
     */
    public static final int DashedDownwardDiagonal = 30;
    /**
     * Specifies a hatch style that draws dashed diagonal lines, slanting to the left
     * from bottom points to top points.
     */
    public static final int DashedUpwardDiagonal = 31;
    /**
     * Specifies a hatch style that draws dashed horizontal lines.
     */
    public static final int DashedHorizontal = 32;
    /**
     * Specifies a hatch style that draws dashed vertical lines.
     */
    public static final int DashedVertical = 33;
    /**
     * Specifies a hatch style that draws a confetti pattern that is composed
     * of organic shapes.
     */
    public static final int SmallConfetti = 34;
    /**
     * Specifies a hatch style that draws a confetti pattern that is composed
     * of large, organic shapes.
     */
    public static final int LargeConfetti = 35;
    /**
     * Specifies a hatch style that draws horizontal lines connected by zig-zag lines.
     */
    public static final int ZigZag = 36;
    /**
     * Specifies a hatch style that draws horizontal curved lines.
     */
    public static final int Wave = 37;
    /**
     * Specifies a hatch style that draws diagonal lines and bricks.
     */
    public static final int DiagonalBrick = 38;
    /**
     * Specifies a hatch style that draws horizontal lines and bricks.
     */
    public static final int HorizontalBrick = 39;
    /**
     * Specifies a hatch style that draws a woven material pattern.
     */
    public static final int Weave = 40;
    /**
     * Specifies a hatch style that draws a plaid material pattern.
     */
    public static final int Plaid = 41;
    /**
     * Specifies a hatch style that draws divots.
     */
    public static final int Divot = 42;
    /**
     * Specifies a hatch style that draws horizontal dotted lines.
     */
    public static final int DottedGrid = 43;
    /**
     * Specifies a hatch style that draws forward diagonal dotted lines.
     */
    public static final int DottedDiamond = 44;
    /**
     * Specifies a hatch style that draws a shingle pattern.
     */
    public static final int Shingle = 45;
    /**
     * Specifies a hatch style that draws a trellis pattern.
     */
    public static final int Trellis = 46;
    /**
     * Specifies a hatch style that draws lines and circles, giving a sphere-filled
     * effect.
     */
    public static final int Sphere = 47;
    /**
     * Specifies a hatch style that draws small horizontal lines that cross small
     * vertical lines.
     */
    public static final int SmallGrid = 48;
    /**
     * Specifies a hatch style that draws diagonal lines that create small checkerboard
     * squares.
     */
    public static final int SmallCheckerBoard = 49;
    /**
     * Specifies a hatch style that draws diagonal lines that create large checkerboard
     * squares.
     */
    public static final int LargeCheckerBoard = 50;
    /**
     * Specifies a hatch style that draws outlined diamonds.
     */
    public static final int OutlinedDiamond = 51;
    /**
     * Specifies a hatch style that draws diamonds with no borders and that are
     * large enough to touch.
     */
    public static final int SolidDiamond = 52;

    /**
     * Every public constant is registered, including the aliases, so several names share one
     * value.
     */
    private static final class HatchStyleEnumInfo extends com.aspose.imaging.system.Enum.SimpleEnum {
        HatchStyleEnumInfo() {
            super(HatchStyle.class, Integer.class);

            addConstant("Horizontal", 0L);
            // Min is an alias of Horizontal (0).
            addConstant("Min", 0L);
            addConstant("Vertical", 1L);
            addConstant("ForwardDiagonal", 2L);
            addConstant("BackwardDiagonal", 3L);
            addConstant("Cross", 4L);
            // LargeGrid and Max are aliases of Cross (4). Max is 4 while the constants go up to
            // 52, so it is not an upper bound for the values registered here.
            addConstant("LargeGrid", 4L);
            addConstant("Max", 4L);
            // From here on, each value is one more than the one before, through SolidDiamond at
            // 52.
            addConstant("DiagonalCross", 5L);
            addConstant("Percent05", 6L);
            addConstant("Percent10", 7L);
            addConstant("Percent20", 8L);
            addConstant("Percent25", 9L);
            addConstant("Percent30", 10L);
            addConstant("Percent40", 11L);
            addConstant("Percent50", 12L);
            addConstant("Percent60", 13L);
            addConstant("Percent70", 14L);
            addConstant("Percent75", 15L);
            addConstant("Percent80", 16L);
            addConstant("Percent90", 17L);
            addConstant("LightDownwardDiagonal", 18L);
            addConstant("LightUpwardDiagonal", 19L);
            addConstant("DarkDownwardDiagonal", 20L);
            addConstant("DarkUpwardDiagonal", 21L);
            addConstant("WideDownwardDiagonal", 22L);
            addConstant("WideUpwardDiagonal", 23L);
            addConstant("LightVertical", 24L);
            addConstant("LightHorizontal", 25L);
            addConstant("NarrowVertical", 26L);
            addConstant("NarrowHorizontal", 27L);
            addConstant("DarkVertical", 28L);
            addConstant("DarkHorizontal", 29L);
            addConstant("DashedDownwardDiagonal", 30L);
            addConstant("DashedUpwardDiagonal", 31L);
            addConstant("DashedHorizontal", 32L);
            addConstant("DashedVertical", 33L);
            addConstant("SmallConfetti", 34L);
            addConstant("LargeConfetti", 35L);
            addConstant("ZigZag", 36L);
            addConstant("Wave", 37L);
            addConstant("DiagonalBrick", 38L);
            addConstant("HorizontalBrick", 39L);
            addConstant("Weave", 40L);
            addConstant("Plaid", 41L);
            addConstant("Divot", 42L);
            addConstant("DottedGrid", 43L);
            addConstant("DottedDiamond", 44L);
            addConstant("Shingle", 45L);
            addConstant("Trellis", 46L);
            addConstant("Sphere", 47L);
            addConstant("SmallGrid", 48L);
            addConstant("SmallCheckerBoard", 49L);
            addConstant("LargeCheckerBoard", 50L);
            addConstant("OutlinedDiamond", 51L);
            addConstant("SolidDiamond", 52L);
        }
    }

    static {
        register(new HatchStyleEnumInfo());
    }

    /**
     * Never instantiated; the type only carries int constants.
     */
    private HatchStyle() {
    }
}
