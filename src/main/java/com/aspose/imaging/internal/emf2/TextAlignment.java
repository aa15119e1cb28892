/*
 * Defines text alignment bit codes in which UpdateCP, a horizontal field masked by Horizontal and
 * a vertical field masked by Vertical share one int. The codes are registered as a flagged enum
 * definition when the class initializes.
 */
package com.aspose.imaging.internal.emf2;

@com.aspose.imaging.internal.conversion.TypeAttribute
final class TextAlignment extends com.aspose.imaging.system.Enum
{
	public static final int NoUpdateCP = 0;
	
	public static final int UpdateCP = 1;
	
	public static final int Left = 0;
	
	public static final int Right = 2;
	
	/**
	 * Center (6) contains the bit of Right (2), and Baseline (24) contains the bit of Bottom (8).
	 * Compare v & Horizontal or v & Vertical with a constant rather than testing one bit; for 31
	 * this gives Center, Baseline and UpdateCP.
	 */
	public static final int Center = 6;
	
	public static final int Top = 0;
	
	public static final int Bottom = 8;
	
	public static final int Baseline = 24;
	
	public static final int RtlReading = 256;
	
	public static final int Horizontal = 6;
	
	public static final int Vertical = 24;
	
	private static final class TextAlignmentDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		TextAlignmentDefinition()
		{
			super(TextAlignment.class, Integer.class);
			addConstant("NoUpdateCP", 0L);
			addConstant("UpdateCP", 1L);
			addConstant("Left", 0L);
			addConstant("Right", 2L);
			addConstant("Center", 6L);
			addConstant("Top", 0L);
			addConstant("Bottom", 8L);
			addConstant("Baseline", 24L);
			addConstant("RtlReading", 256L);
			addConstant("Horizontal", 6L);
			addConstant("Vertical", 24L);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new TextAlignment.TextAlignmentDefinition());
	}
	
	private TextAlignment()
	{
	}
}
