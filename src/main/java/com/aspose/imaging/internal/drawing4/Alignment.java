/*
 * Enum-style holder of five int constants, 0 through 4; it has no instances, and its static block
 * registers a name-to-value table for them with the shared Enum registry.
 */
package com.aspose.imaging.internal.drawing4;

public final class Alignment extends com.aspose.imaging.system.Enum
{
	public static final int CENTER = 0;
	public static final int INSET = 1;
	public static final int OUTSET = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;

	static
	{
		com.aspose.imaging.system.Enum.register(new ConstantRegistry());
	}

	private Alignment()
	{
	}


	/**
	 * Each display name maps to the same number as the int constant of the same meaning above.
	 */
	private static final class ConstantRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ConstantRegistry()
		{
			super(com.aspose.imaging.internal.drawing4.Alignment.class, Integer.class);
			addConstant("Center", 0L);
			addConstant("Inset", 1L);
			addConstant("Outset", 2L);
			addConstant("Left", 3L);
			addConstant("Right", 4L);
		}
	}

}
