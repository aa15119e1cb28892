package com.aspose.imaging.internal.exif;

/**
 * The orientation of the image with respect to the rows and columns of pixels
 */
public final class Orientation extends com.aspose.imaging.system.Enum
{
	/**
	 * row 0 top, column 0 lhs
	 */
	public static final int TopLeft = 1;
	/**
	 * row 0 top, column 0 rhs
	 */
	public static final int TopRight = 2;
	/**
	 * row 0 bottom, column 0 rhs
	 */
	public static final int BottomRight = 3;
	/**
	 * row 0 bottom, column 0 lhs
	 */
	public static final int BottomLeft = 4;
	/**
	 * row 0 lhs, column 0 top
	 */
	public static final int LeftTop = 5;
	/**
	 * row 0 rhs, column 0 top
	 */
	public static final int RightTop = 6;
	/**
	 * row 0 rhs, column 0 bottom
	 */
	public static final int RightBottom = 7;
	/**
	 * row 0 lhs, column 0 bottom
	 */
	public static final int LeftBottom = 8;

	private Orientation()
	{
	}

	static 
	{
		// Values 1 to 8 follow the order of the field comments; the four row-0-top or row-0-bottom
		// cases come before the four row-0-left or row-0-right cases.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(Orientation.class, Integer.class)
		{
			{
				addConstant("TopLeft", 1);
				addConstant("TopRight", 2);
				addConstant("BottomRight", 3);
				addConstant("BottomLeft", 4);
				addConstant("LeftTop", 5);
				addConstant("RightTop", 6);
				addConstant("RightBottom", 7);
				addConstant("LeftBottom", 8);
            }
        });
    }
}
