package com.aspose.slides;

/** 
 Represents the spacing rules for math objects inside of paragraphs.
 
*/
public final class MathSpacingRules extends com.aspose.slides.ms.System.EnumBase
{
	/** 
	 Single line spacing.
	 
	*/
	public static final int SingleSpacingGap = 0;
	/** 
	 One and a half line spacing.
	 
	*/
	public static final int OneAndHalfSpacingGap = 1;
	/** 
	 Double line spacing.
	 
	*/
	public static final int DoubleSpacingGap = 2;
	/** 
	 Set the spacing between lines to an exact amount.
	 
	*/
	public static final int Exactly = 3;
	/** 
	 Set the spacing between lines to a multiple of the line height.
	 
	*/
	public static final int Multiple = 4;

	/**
	 * Registration maps each constant name to its value so the enum base can convert between names
	 * and numbers; a constant added above must be added here too.
	 */
	static
	{
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(MathSpacingRules.class, Integer.class) {{
				addConstant("SingleSpacingGap", (long)SingleSpacingGap);
				addConstant("OneAndHalfSpacingGap", (long)OneAndHalfSpacingGap);
				addConstant("DoubleSpacingGap", (long)DoubleSpacingGap);
				addConstant("Exactly", (long)Exactly);
				addConstant("Multiple", (long)Multiple);
		}});
	}

	/**
	 * Private so the class serves only as a holder for the integer constants.
	 */
	private MathSpacingRules()
	{
	}
}
