/*
 * Defines path command codes as int fields and registers them, as long values, with a flagged enum
 * definition when the class initializes.
 */
package com.aspose.imaging.internal.emf2;

@com.aspose.imaging.internal.conversion.TypeAttribute
final class PathCommand extends com.aspose.imaging.system.Enum
{
	public static final int CloseFigure = 1;
	
	public static final int LineTo = 2;
	
	public static final int BezierTo = 4;
	
	/**
	 * MoveTo is 6, the bits of LineTo (2) and BezierTo (4) together, so a test such as (v &
	 * LineTo) != 0 is also true for MoveTo; compare the whole value to tell them apart.
	 */
	public static final int MoveTo = 6;
	
	private static final class PathCommandDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		PathCommandDefinition()
		{
			super(PathCommand.class, Integer.class);
			addConstant("CloseFigure", 1L);
			addConstant("LineTo", 2L);
			addConstant("BezierTo", 4L);
			addConstant("MoveTo", 6L);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new PathCommand.PathCommandDefinition());
	}
	
	private PathCommand()
	{
	}
}
