package com.aspose.imaging.internal.canvasenums;

/**
 * Specifies how a line is capped.
 */
public final class LineCap extends com.aspose.imaging.system.Enum
{
	/**
	 * Specifies a flat line cap.
        
	 */
	public static final int Butt = 0;
	/**
	 * Specifies a round line cap.
        
	 */
	public static final int Round = 1;
	/**
	 * Specifies a square line cap.
        
	 */
	public static final int Square = 2;

	static
	{
		com.aspose.imaging.system.Enum.register(new LineCapValues());
	}
	private static final class LineCapValues extends com.aspose.imaging.system.Enum.SimpleEnum
        {
		LineCapValues()
		{
			super(LineCap.class, Integer.class);
			// Keep these values in step with Butt, Round and Square above; a mismatch makes name
			// lookups return the wrong constant.
			addConstant("Butt", 0L);
			addConstant("Round", 1L);
			addConstant("Square", 2L);
		}
	}

	private LineCap()
	{
	}
}
