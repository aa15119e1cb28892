package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Hatch styles numbered from 0 to 52 with no gaps, so the highest valid value is 52 and any larger
 * value names no style here.
 */
public final class EmfPlusHatchStyle extends com.aspose.imaging.system.Enum
{
	/**
	 * Horizontal Hatch Style.
	 */
	public static final int HatchStyleHorizontal = 0;
	/**
	 * Vertical Hatch Style.
	 */
	public static final int HatchStyleVertical = 1;
	/**
	 * Forward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleForwardDiagonal = 2;
	/**
	 * Backward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleBackwardDiagonal = 3;
	/**
	 * Large Grid Hatch Style. 
	 */
	public static final int HatchStyleLargeGrid = 4;
	/**
	 * Diagonal Cross Hatch Style. 
	 */
	public static final int HatchStyleDiagonalCross = 5;
	/**
	 * 5 Percent Hatch Style. 
	 */
	public static final int HatchStyle05Percent = 6;
	/**
	 * 10 Percent Hatch Style. 
	 */
	public static final int HatchStyle10Percent = 7;
	/**
	 * 20 Percent Hatch Style. 
	 */
	public static final int HatchStyle20Percent = 8;
	/**
	 * 25 Percent Hatch Style. 
	 */
	public static final int HatchStyle25Percent = 9;
	/**
	 * 30 Percent Hatch Style. 
	 */
	public static final int HatchStyle30Percent = 10;
	/**
	 * 40 Percent Hatch Style. 
	 */
	public static final int HatchStyle40Percent = 11;
	/**
	 * 50 Percent Hatch Style. 
	 */
	public static final int HatchStyle50Percent = 12;
	/**
	 * 60 Percent Hatch Style. 
	 */
	public static final int HatchStyle60Percent = 13;
	/**
	 * 70 Percent Hatch Style. 
	 */
	public static final int HatchStyle70Percent = 14;
	/**
	 * 75 Percent Hatch Style. 
	 */
	public static final int HatchStyle75Percent = 15;
	/**
	 * 80 Percent Hatch Style. 
	 */
	public static final int HatchStyle80Percent = 16;
	/**
	 * 90 Percent Hatch Style. 
	 */
	public static final int HatchStyle90Percent = 17;
	/**
	 * Light Downward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleLightDownwardDiagonal = 18;
	/**
	 * Light Upward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleLightUpwardDiagonal = 19;
	/**
	 * Dark Downward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleDarkDownwardDiagonal = 20;
	/**
	 * Dark Upward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleDarkUpwardDiagonal = 21;
	/**
	 * Wide Downward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleWideDownwardDiagonal = 22;
	/**
	 * Wide Upward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleWideUpwardDiagonal = 23;
	/**
	 * Light Vertical Hatch Style. 
	 */
	public static final int HatchStyleLightVertical = 24;
	/**
	 * Light Horizontal Hatch Style. 
	 */
	public static final int HatchStyleLightHorizontal = 25;
	/**
	 * Narrow Vertical Hatch Style. 
	 */
	public static final int HatchStyleNarrowVertical = 26;
	/**
	 * Narrow Horizontal Hatch Style. 
	 */
	public static final int HatchStyleNarrowHorizontal = 27;
	/**
	 * Dark Vertical Hatch Style. 
	 */
	public static final int HatchStyleDarkVertical = 28;
	/**
	 * Dark Horizontal Hatch Style. 
	 */
	public static final int HatchStyleDarkHorizontal = 29;
	/**
	 * Dashed Downward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleDashedDownwardDiagonal = 30;
	/**
	 * Dashed Upward Diagonal Hatch Style. 
	 */
	public static final int HatchStyleDashedUpwardDiagonal = 31;
	/**
	 * Dashed Horizontal Hatch Style. 
	 */
	public static final int HatchStyleDashedHorizontal = 32;
	/**
	 * Dashed Vertical Hatch Style. 
	 */
	public static final int HatchStyleDashedVertical = 33;
	/**
	 * Small Confetti Hatch Style. 
	 */
	public static final int HatchStyleSmallConfetti = 34;
	/**
	 * Large Confetti Hatch Style. 
	 */
	public static final int HatchStyleLargeConfetti = 35;
	/**
	 * Zigzag Hatch Style. 
	 */
	public static final int HatchStyleZigZag = 36;
	/**
	 * Wave Hatch Style. 
	 */
	public static final int HatchStyleWave = 37;
	/**
	 * Diagonal Brick Hatch Style. 
	 */
	public static final int HatchStyleDiagonalBrick = 38;
	/**
	 * Horizontal Brick Hatch Style. 
	 */
	public static final int HatchStyleHorizontalBrick = 39;
	/**
	 * Weave Hatch Style. 
	 */
	public static final int HatchStyleWeave = 40;
	/**
	 * Plaid Hatch Style. 
	 */
	public static final int HatchStylePlaid = 41;
	/**
	 * Divot Hatch Style. 
	 */
	public static final int HatchStyleDivot = 42;
	/**
	 * Dotted Grid Hatch Style. 
	 */
	public static final int HatchStyleDottedGrid = 43;
	/**
	 * Dotted Diamond Hatch Style. 
	 */
	public static final int HatchStyleDottedDiamond = 44;
	/**
	 * Shingle Hatch Style. 
	 */
	public static final int HatchStyleShingle = 45;
	/**
	 * Trellis Hatch Style. 
	 */
	public static final int HatchStyleTrellis = 46;
	/**
	 * Sphere Hatch Style. 
	 */
	public static final int HatchStyleSphere = 47;
	/**
	 * Small Grid Hatch Style. 
	 */
	public static final int HatchStyleSmallGrid = 48;
	/**
	 * Small Checker Board Hatch Style. 
	 */
	public static final int HatchStyleSmallCheckerBoard = 49;
	/**
	 * Large Checker Board Hatch Style. 
	 */
	public static final int HatchStyleLargeCheckerBoard = 50;
	/**
	 * Outlined Diamond Hatch Style. 
	 */
	public static final int HatchStyleOutlinedDiamond = 51;
	/**
	 * Solid Diamond Hatch Style.
	 */
	public static final int HatchStyleSolidDiamond = 52;

	static
	{
        // Registration runs once, when the class is first initialized.
        com.aspose.imaging.system.Enum.register(new EmfPlusHatchStyleRegistrar());
    }

	private EmfPlusHatchStyle() {}

    /**
     * The list here must cover all 53 fields, with the same names and values. A style left out
     * would have no name when its value is looked up.
     */
    private static final class EmfPlusHatchStyleRegistrar extends SimpleEnum
    {
        EmfPlusHatchStyleRegistrar()
        {
            super(EmfPlusHatchStyle.class, Integer.class);

            // The order in this list follows the values from 0 to 52, which makes a missing or
            // repeated value easy to notice.
            addConstant("HatchStyleHorizontal", HatchStyleHorizontal);
            addConstant("HatchStyleVertical", HatchStyleVertical);
            addConstant("HatchStyleForwardDiagonal", HatchStyleForwardDiagonal);
            addConstant("HatchStyleBackwardDiagonal", HatchStyleBackwardDiagonal);
            addConstant("HatchStyleLargeGrid", HatchStyleLargeGrid);
            addConstant("HatchStyleDiagonalCross", HatchStyleDiagonalCross);
            addConstant("HatchStyle05Percent", HatchStyle05Percent);
            addConstant("HatchStyle10Percent", HatchStyle10Percent);
            addConstant("HatchStyle20Percent", HatchStyle20Percent);
            addConstant("HatchStyle25Percent", HatchStyle25Percent);
            addConstant("HatchStyle30Percent", HatchStyle30Percent);
            addConstant("HatchStyle40Percent", HatchStyle40Percent);
            addConstant("HatchStyle50Percent", HatchStyle50Percent);
            addConstant("HatchStyle60Percent", HatchStyle60Percent);
            addConstant("HatchStyle70Percent", HatchStyle70Percent);
            addConstant("HatchStyle75Percent", HatchStyle75Percent);
            addConstant("HatchStyle80Percent", HatchStyle80Percent);
            addConstant("HatchStyle90Percent", HatchStyle90Percent);
            addConstant("HatchStyleLightDownwardDiagonal", HatchStyleLightDownwardDiagonal);
            addConstant("HatchStyleLightUpwardDiagonal", HatchStyleLightUpwardDiagonal);
            addConstant("HatchStyleDarkDownwardDiagonal", HatchStyleDarkDownwardDiagonal);
            addConstant("HatchStyleDarkUpwardDiagonal", HatchStyleDarkUpwardDiagonal);
            addConstant("HatchStyleWideDownwardDiagonal", HatchStyleWideDownwardDiagonal);
            addConstant("HatchStyleWideUpwardDiagonal", HatchStyleWideUpwardDiagonal);
            addConstant("HatchStyleLightVertical", HatchStyleLightVertical);
            addConstant("HatchStyleLightHorizontal", HatchStyleLightHorizontal);
            addConstant("HatchStyleNarrowVertical", HatchStyleNarrowVertical);
            addConstant("HatchStyleNarrowHorizontal", HatchStyleNarrowHorizontal);
            addConstant("HatchStyleDarkVertical", HatchStyleDarkVertical);
            addConstant("HatchStyleDarkHorizontal", HatchStyleDarkHorizontal);
            addConstant("HatchStyleDashedDownwardDiagonal", HatchStyleDashedDownwardDiagonal);
            addConstant("HatchStyleDashedUpwardDiagonal", HatchStyleDashedUpwardDiagonal);
            addConstant("HatchStyleDashedHorizontal", HatchStyleDashedHorizontal);
            addConstant("HatchStyleDashedVertical", HatchStyleDashedVertical);
            addConstant("HatchStyleSmallConfetti", HatchStyleSmallConfetti);
            addConstant("HatchStyleLargeConfetti", HatchStyleLargeConfetti);
            addConstant("HatchStyleZigZag", HatchStyleZigZag);
            addConstant("HatchStyleWave", HatchStyleWave);
            addConstant("HatchStyleDiagonalBrick", HatchStyleDiagonalBrick);
            addConstant("HatchStyleHorizontalBrick", HatchStyleHorizontalBrick);
            addConstant("HatchStyleWeave", HatchStyleWeave);
            addConstant("HatchStylePlaid", HatchStylePlaid);
            addConstant("HatchStyleDivot", HatchStyleDivot);
            addConstant("HatchStyleDottedGrid", HatchStyleDottedGrid);
            addConstant("HatchStyleDottedDiamond", HatchStyleDottedDiamond);
            addConstant("HatchStyleShingle", HatchStyleShingle);
            addConstant("HatchStyleTrellis", HatchStyleTrellis);
            addConstant("HatchStyleSphere", HatchStyleSphere);
            addConstant("HatchStyleSmallGrid", HatchStyleSmallGrid);
            addConstant("HatchStyleSmallCheckerBoard", HatchStyleSmallCheckerBoard);
            addConstant("HatchStyleLargeCheckerBoard", HatchStyleLargeCheckerBoard);
            addConstant("HatchStyleOutlinedDiamond", HatchStyleOutlinedDiamond);
            // SolidDiamond is the last and highest value at 52. A new style added after it would
            // take the value 53.
            addConstant("HatchStyleSolidDiamond", HatchStyleSolidDiamond);
        }
    }
}
