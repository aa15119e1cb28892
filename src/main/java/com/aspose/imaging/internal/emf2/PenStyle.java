/*
 * Defines pen style bit codes packed into one int, where separate masked fields select the dash
 * pattern, end cap, line join and pen type. The codes are registered as a flagged enum definition
 * when the class initializes. A style is decoded by ANDing it with each mask and comparing the
 * result to that field's constants.
 */
package com.aspose.imaging.internal.emf2;

@com.aspose.imaging.internal.conversion.TypeAttribute
final class PenStyle extends com.aspose.imaging.system.Enum
{
	public static final int Solid = 0;
	
	public static final int Dash = 1;
	
	public static final int Dot = 2;
	
	public static final int DashDot = 3;
	
	public static final int DashDotDot = 4;
	
	public static final int Null = 5;
	
	public static final int InsideFrame = 6;
	
	public static final int UserStyle = 7;
	
	public static final int Alternate = 8;
	
	/**
	 * StyleMask covers bits 0 to 3, EndCapMask bits 8 to 11, JoinMask bits 12 to 15 and TypeMask
	 * bits 16 to 19; for 73729 the masks give Dash (1), EndCapRound (0), JoinMiter (8192) and
	 * Geometric (65536).
	 */
	public static final int StyleMask = 15;
	
	/**
	 * Solid, EndCapRound, JoinRound and Cosmetic are all 0, so they are detected only by comparing
	 * a masked field with 0, never by testing a bit.
	 */
	public static final int EndCapRound = 0;
	
	public static final int EndCapSquare = 256;
	
	public static final int EndCapFlat = 512;
	
	public static final int EndCapMask = 3840;
	
	public static final int JoinRound = 0;
	
	public static final int JoinBevel = 4096;
	
	public static final int JoinMiter = 8192;
	
	public static final int JoinMask = 61440;
	
	public static final int Cosmetic = 0;
	
	public static final int Geometric = 65536;
	
	public static final int TypeMask = 983040;
	
	private static final class PenStyleDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		PenStyleDefinition()
		{
			super(PenStyle.class, Integer.class);
			addConstant("Solid", 0L);
			addConstant("Dash", 1L);
			addConstant("Dot", 2L);
			addConstant("DashDot", 3L);
			addConstant("DashDotDot", 4L);
			addConstant("Null", 5L);
			addConstant("InsideFrame", 6L);
			addConstant("UserStyle", 7L);
			addConstant("Alternate", 8L);
			addConstant("StyleMask", 15L);
			addConstant("EndCapRound", 0L);
			addConstant("EndCapSquare", 256L);
			addConstant("EndCapFlat", 512L);
			addConstant("EndCapMask", 3840L);
			addConstant("JoinRound", 0L);
			addConstant("JoinBevel", 4096L);
			addConstant("JoinMiter", 8192L);
			addConstant("JoinMask", 61440L);
			addConstant("Cosmetic", 0L);
			addConstant("Geometric", 65536L);
			addConstant("TypeMask", 983040L);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new PenStyle.PenStyleDefinition());
	}
	
	private PenStyle()
	{
	}
}
