package com.aspose.slides;

/** 
 Represents path command type.
 
*/
public final class PathCommandType extends com.aspose.slides.ms.System.EnumBase
{
	private PathCommandType()
	{
	}
	
	/** 
	 Closes the subpath.
	*/
	public static final byte Close = 0;
	/** 
	 Starts a new segment.
	*/
	public static final byte MoveTo = 1;
	/** 
	 Draws a line segment from the current point to the point specified by the (x, y) coordinates.
	*/
	public static final byte LineTo = 2;
	/** 
	 Draws an elliptical arc from the current point.
	*/
	public static final byte ArcTo = 3;
	/** 
	 Draws a quadratic Bezier curve from the current point, ending at the point specified by the (x, y) coordinates.
	*/
	public static final byte QuadBezierTo = 4;
	/** 
	 Draws a cubic Bezier curve from the current point, ending at the point specified by the (x, y) coordinates.
	*/
	public static final byte CubicBezierTo = 5;

	/**
	 * Registration binds each name to its byte value; the names and numbers here must match the
	 * constants above.
	 */
	static
	{
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(PathCommandType.class, Byte.class) {
			{
				// Values are given as longs, matching the long form this registration uses.
				addConstant("Close", 0L);
				addConstant("MoveTo", 1L);
				addConstant("LineTo", 2L);
				addConstant("ArcTo", 3L);
				addConstant("QuadBezierTo", 4L);
				addConstant("CubicBezierTo", 5L);
			}
		});
	}
}
