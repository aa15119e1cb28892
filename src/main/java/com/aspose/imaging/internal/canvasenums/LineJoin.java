package com.aspose.imaging.internal.canvasenums;

/**
 * Specifies how to join consecutive line or curve segments in a figure
 *            (subpath).
 */
public final class LineJoin extends com.aspose.imaging.system.Enum
{
	/**
	 * Specifies a join between line segments that produces a flat edge between the segments.
        
	 */
	public static final int Bevel = 0;
	/**
	 * Specifies a join between line segments that produces a circular arc between the segments.
        
	 */
	public static final int Round = 1;
	/**
	 * Specifies a join between line segments that produces a sharp, or mitered, corner.
        
	 */
	public static final int Miter = 2;

	static
	{
		// Registering here gives the shared Enum helpers a name for each join value once the class
		// is loaded.
		com.aspose.imaging.system.Enum.register(new LineJoinValues());
	}
	private static final class LineJoinValues extends com.aspose.imaging.system.Enum.SimpleEnum
        {
		LineJoinValues()
		{
			super(LineJoin.class, Integer.class);
			// Each name and value pair must equal its public constant; Round is 1 here just as in
			// LineCap, but the two tables are separate.
			addConstant("Bevel", 0L);
			addConstant("Round", 1L);
			addConstant("Miter", 2L);
		}
	}

	/**
	 * No instances are created; the class only holds int constants and their registration.
	 */
	private LineJoin()
	{
	}
}
