/*
 * Byte-valued enumeration of pattern fill styles, running from NotDefined -1 and Unknown 0 through
 * DiagonalCross 54, with one value per name and no gaps. The public constants hold the values used
 * in code. The static block registers the same name and value pairs with EnumBase so values can be
 * turned into names and back.
 */
package com.aspose.slides;

/** 
 Represents Pattern style.
 
*/
public final class PatternStyle extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * Private, so no instances exist; the class only groups constants.
	 */
	private PatternStyle()
	{
	}
	
	/** Undefined*/
	public static final byte NotDefined = -1;
	/** Unknown*/
	public static final byte Unknown = 0;
	/**
	 * From here the values rise by one per field, from Percent05 at 1 up to DiagonalCross at 54.
	 */
	public static final byte Percent05 = 1;
	public static final byte Percent10 = 2;
	public static final byte Percent20 = 3;
	public static final byte Percent25 = 4;
	public static final byte Percent30 = 5;
	public static final byte Percent40 = 6;
	public static final byte Percent50 = 7;
	public static final byte Percent60 = 8;
	public static final byte Percent70 = 9;
	public static final byte Percent75 = 10;
	public static final byte Percent80 = 11;
	public static final byte Percent90 = 12;
	/**
	 * This run continues directly after Percent90 at 12, starting at 13.
	 */
	public static final byte DarkHorizontal = 13;
	public static final byte DarkVertical = 14;
	public static final byte DarkDownwardDiagonal = 15;
	public static final byte DarkUpwardDiagonal = 16;
	public static final byte SmallCheckerBoard = 17;
	public static final byte Trellis = 18;
	public static final byte LightHorizontal = 19;
	public static final byte LightVertical = 20;
	public static final byte LightDownwardDiagonal = 21;
	public static final byte LightUpwardDiagonal = 22;
	public static final byte SmallGrid = 23;
	public static final byte DottedDiamond = 24;
	public static final byte WideDownwardDiagonal = 25;
	public static final byte WideUpwardDiagonal = 26;
	public static final byte DashedDownwardDiagonal = 27;
	public static final byte DashedUpwardDiagonal = 28;
	public static final byte NarrowVertical = 29;
	public static final byte NarrowHorizontal = 30;
	public static final byte DashedVertical = 31;
	public static final byte DashedHorizontal = 32;
	public static final byte LargeConfetti = 33;
	public static final byte LargeGrid = 34;
	public static final byte HorizontalBrick = 35;
	public static final byte LargeCheckerBoard = 36;
	public static final byte SmallConfetti = 37;
	public static final byte Zigzag = 38;
	public static final byte SolidDiamond = 39;
	public static final byte DiagonalBrick = 40;
	public static final byte OutlinedDiamond = 41;
	public static final byte Plaid = 42;
	public static final byte Sphere = 43;
	public static final byte Weave = 44;
	public static final byte DottedGrid = 45;
	public static final byte Divot = 46;
	public static final byte Shingle = 47;
	public static final byte Wave = 48;
	public static final byte Horizontal = 49;
	public static final byte Vertical = 50;
	public static final byte Cross = 51;
	public static final byte DownwardDiagonal = 52;
	public static final byte UpwardDiagonal = 53;
	public static final byte DiagonalCross = 54;

	/**
	 * Runs once when the class is loaded, so the registration exists before any name lookup
	 * through EnumBase reaches this type.
	 */
	static
	{
		// Registered with Byte as the underlying type, so every value must fit a signed byte; -1
		// and 54 both do.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(PatternStyle.class, Byte.class) {
			{
				// The name and number here must match the field of the same name. A pair that
				// differs would make conversions disagree with the constants.
				addConstant("NotDefined", -1);
				addConstant("Unknown", 0);
				addConstant("Percent05", 1);
				addConstant("Percent10", 2);
				addConstant("Percent20", 3);
				addConstant("Percent25", 4);
				addConstant("Percent30", 5);
				addConstant("Percent40", 6);
				addConstant("Percent50", 7);
				addConstant("Percent60", 8);
				addConstant("Percent70", 9);
				addConstant("Percent75", 10);
				addConstant("Percent80", 11);
				addConstant("Percent90", 12);
				addConstant("DarkHorizontal", 13);
				addConstant("DarkVertical", 14);
				addConstant("DarkDownwardDiagonal", 15);
				addConstant("DarkUpwardDiagonal", 16);
				addConstant("SmallCheckerBoard", 17);
				addConstant("Trellis", 18);
				addConstant("LightHorizontal", 19);
				addConstant("LightVertical", 20);
				addConstant("LightDownwardDiagonal", 21);
				addConstant("LightUpwardDiagonal", 22);
				addConstant("SmallGrid", 23);
				addConstant("DottedDiamond", 24);
				addConstant("WideDownwardDiagonal", 25);
				addConstant("WideUpwardDiagonal", 26);
				addConstant("DashedDownwardDiagonal", 27);
				addConstant("DashedUpwardDiagonal", 28);
				addConstant("NarrowVertical", 29);
				addConstant("NarrowHorizontal", 30);
				addConstant("DashedVertical", 31);
				addConstant("DashedHorizontal", 32);
				addConstant("LargeConfetti", 33);
				addConstant("LargeGrid", 34);
				addConstant("HorizontalBrick", 35);
				addConstant("LargeCheckerBoard", 36);
				addConstant("SmallConfetti", 37);
				addConstant("Zigzag", 38);
				addConstant("SolidDiamond", 39);
				addConstant("DiagonalBrick", 40);
				addConstant("OutlinedDiamond", 41);
				addConstant("Plaid", 42);
				addConstant("Sphere", 43);
				addConstant("Weave", 44);
				addConstant("DottedGrid", 45);
				addConstant("Divot", 46);
				addConstant("Shingle", 47);
				addConstant("Wave", 48);
				addConstant("Horizontal", 49);
				addConstant("Vertical", 50);
				addConstant("Cross", 51);
				addConstant("DownwardDiagonal", 52);
				addConstant("UpwardDiagonal", 53);
				// Last registered pair. A new style needs both a field above and a matching
				// addConstant here, with the next unused value, 55.
				addConstant("DiagonalCross", 54);
			}
		});
	}
}
