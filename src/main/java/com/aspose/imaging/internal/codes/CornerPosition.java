/*
 * Package-private int codes for eight corner edges, numbered 1 to 8, with no object per value. A
 * nested SimpleEnum subclass pairs each display name with its code, and the static block registers
 * one instance of it with the base Enum when the class loads. The private constructor keeps the
 * class itself from being instantiated.
 */
package com.aspose.imaging.internal.codes;

final class CornerPosition extends com.aspose.imaging.system.Enum
{
	/** 
	 The top-left edge.

	*/
	public static final int TOP_LEFT = 1;
	/** 
	 The top-right edge.

	*/
	public static final int TOP_RIGHT = 2;
	/** 
	 The right-top edge.

	*/
	public static final int RIGHT_TOP = 3;
	/** 
	 The right-bottom edge.

	*/
	public static final int RIGHT_BOTTOM = 4;
	/** 
	 The bottom-left edge.

	*/
	public static final int BOTTOM_LEFT = 5;
	/** 
	 The bottom-right edge.

	*/
	public static final int BOTTOM_RIGHT = 6;
	/** 
	 The left-top edge.

	*/
	public static final int LEFT_TOP = 7;
	/** 
	 The left-bottom edge.

	*/
	public static final int LEFT_BOTTOM = 8;

	/**
	 * Name and code are supplied together here, so a new constant needs its own addConstant line
	 * as well as its field.
	 */
	private static final class CornerPositionRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		CornerPositionRegistry()
		{
			super(CornerPosition.class, Integer.class);

			addConstant("TopLeft", CornerPosition.TOP_LEFT);
			addConstant("TopRight", CornerPosition.TOP_RIGHT);
			addConstant("RightTop", CornerPosition.RIGHT_TOP);
			addConstant("RightBottom", CornerPosition.RIGHT_BOTTOM);
			addConstant("BottomLeft", CornerPosition.BOTTOM_LEFT);
			addConstant("BottomRight", CornerPosition.BOTTOM_RIGHT);
			addConstant("LeftTop", CornerPosition.LEFT_TOP);
			addConstant("LeftBottom", CornerPosition.LEFT_BOTTOM);
		}
	}

	static
	{
		register(new CornerPositionRegistry());
	}

	private CornerPosition()
	{ }
}
