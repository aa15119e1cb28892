/*
 * Declares the hatch style constants as named long values that a static initializer registers with
 * EnumBase. The class holds no state and cannot be instantiated; it serves only as the key under
 * which its names and values are registered.
 */
package com.aspose.slides.internal.hatch;

/**
* Specifies a hatch style.
*/
public final class HatchStyle extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * The constructor is private and nothing in the class calls it, so no HatchStyle object is
	 * ever created.
	 */
	private HatchStyle()
	{
	}
	
	static
	{
		// The double braces create an anonymous EnumRegistration subclass whose instance
		// initializer calls addConstant for each entry. The table is registered once, when the
		// class is first initialized, with HatchStyle as the enum type and Long as its value type.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(HatchStyle.class, Long.class) {{
			// Values form an unbroken run from 0 to 52, each name one above the previous, so 53
			// constants are registered in all and the next free value is 53.
			addConstant("HatchStyleHorizontal", 0L);
			addConstant("HatchStyleVertical", 1L);
			addConstant("HatchStyleForwardDiagonal", 2L);
			addConstant("HatchStyleBackwardDiagonal", 3L);
			addConstant("HatchStyleLargeGrid", 4L);
			addConstant("HatchStyleDiagonalCross", 5L);
			addConstant("HatchStyle05Percent", 6L);
			addConstant("HatchStyle10Percent", 7L);
			addConstant("HatchStyle20Percent", 8L);
			addConstant("HatchStyle25Percent", 9L);
			addConstant("HatchStyle30Percent", 10L);
			addConstant("HatchStyle40Percent", 11L);
			addConstant("HatchStyle50Percent", 12L);
			addConstant("HatchStyle60Percent", 13L);
			addConstant("HatchStyle70Percent", 14L);
			addConstant("HatchStyle75Percent", 15L);
			addConstant("HatchStyle80Percent", 16L);
			addConstant("HatchStyle90Percent", 17L);
			addConstant("HatchStyleLightDownwardDiagonal", 18L);
			addConstant("HatchStyleLightUpwardDiagonal", 19L);
			addConstant("HatchStyleDarkDownwardDiagonal", 20L);
			addConstant("HatchStyleDarkUpwardDiagonal", 21L);
			addConstant("HatchStyleWideDownwardDiagonal", 22L);
			addConstant("HatchStyleWideUpwardDiagonal", 23L);
			addConstant("HatchStyleLightVertical", 24L);
			addConstant("HatchStyleLightHorizontal", 25L);
			addConstant("HatchStyleNarrowVertical", 26L);
			addConstant("HatchStyleNarrowHorizontal", 27L);
			addConstant("HatchStyleDarkVertical", 28L);
			addConstant("HatchStyleDarkHorizontal", 29L);
			addConstant("HatchStyleDashedDownwardDiagonal", 30L);
			addConstant("HatchStyleDashedUpwardDiagonal", 31L);
			addConstant("HatchStyleDashedHorizontal", 32L);
			addConstant("HatchStyleDashedVertical", 33L);
			addConstant("HatchStyleSmallConfetti", 34L);
			addConstant("HatchStyleLargeConfetti", 35L);
			addConstant("HatchStyleZigZag", 36L);
			addConstant("HatchStyleWave", 37L);
			addConstant("HatchStyleDiagonalBrick", 38L);
			addConstant("HatchStyleHorizontalBrick", 39L);
			addConstant("HatchStyleWeave", 40L);
			addConstant("HatchStylePlaid", 41L);
			addConstant("HatchStyleDivot", 42L);
			addConstant("HatchStyleDottedGrid", 43L);
			addConstant("HatchStyleDottedDiamond", 44L);
			addConstant("HatchStyleShingle", 45L);
			addConstant("HatchStyleTrellis", 46L);
			addConstant("HatchStyleSphere", 47L);
			addConstant("HatchStyleSmallGrid", 48L);
			addConstant("HatchStyleSmallCheckerBoard", 49L);
			addConstant("HatchStyleLargeCheckerBoard", 50L);
			addConstant("HatchStyleOutlinedDiamond", 51L);
			addConstant("HatchStyleSolidDiamond", 52L);
		}});
	}
}
