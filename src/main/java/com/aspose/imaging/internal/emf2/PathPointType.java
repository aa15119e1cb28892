/*
 * Defines bit codes for path points, with a point kind in the low three bits plus separate flag
 * bits, and registers them as a flagged enum definition during static initialization.
 */
package com.aspose.imaging.internal.emf2;

@com.aspose.imaging.internal.conversion.TypeAttribute
final class PathPointType extends com.aspose.imaging.system.Enum
{
	public static final int Start = 0;
	
	public static final int Line = 1;
	
	public static final int Bezier = 3;
	
	/**
	 * Mask keeps the low three bits that hold the kind: for 131, 131 & Mask is 3 (Bezier) and 131
	 * & CloseSubpath is 128, so that point also closes its subpath.
	 */
	public static final int Mask = 7;
	
	public static final int DashMode = 16;
	
	public static final int Marker = 32;
	
	public static final int CloseSubpath = 128;
	
	/**
	 * Bezier3 carries the same value as Bezier, 3, so the two names are interchangeable.
	 */
	public static final int Bezier3 = 3;
	
	public static final int Invalid = ((-1));
	
	private static final class PathPointTypeDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		PathPointTypeDefinition()
		{
			super(PathPointType.class, Integer.class);
			addConstant("Start", 0L);
			addConstant("Line", 1L);
			addConstant("Bezier", 3L);
			addConstant("Mask", 7L);
			addConstant("DashMode", 16L);
			addConstant("Marker", 32L);
			addConstant("CloseSubpath", 128L);
			addConstant("Bezier3", 3L);
			addConstant("Invalid", (-1L));
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new PathPointType.PathPointTypeDefinition());
	}
	
	private PathPointType()
	{
	}
}
