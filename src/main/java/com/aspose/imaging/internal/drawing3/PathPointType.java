package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the type of point in a graphics path.
 */
public final class PathPointType extends Enum
{
    /**
     * The point is the start of a figure.
     */
    public static final int start = 0;
    /**
     * The point is one of the two endpoints of a line.
     */
    public static final int line = 1;
    /**
     * The point is an endpoint or control point of a cubic Bézier spline.
     */
    public static final int bezier = 3;

   static { Enum.register(new SimpleEnum(PathPointType.class, Integer.class){{ addConstant("PathPointTypeStart", start); addConstant("PathPointTypeLine", line); addConstant("PathPointTypeBezier", bezier);}});} 

	/**
	 * The values skip 2, so bezier is 3. A point type of 2 has no registered name.
	 */
	private PathPointType()
    {
        
	}
}
