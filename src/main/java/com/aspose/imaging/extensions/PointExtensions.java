/*
 * Converts point arrays: integer Points to PointF, and PointF to java.awt Point2D.Float through
 * PointConverter and PathPoint. The array methods keep each element's index.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.graphics.PathPoint;

import java.awt.geom.Point2D;

public final class PointExtensions
{
	private PointExtensions()
	{
	}
	
	/**
	 * A null array gives null and an empty array gives an empty array; each element goes through
	 * Point.to_PointF.
	 */
	public static PointF[] toPointsArray(Point[] srcPoints)
	{
		PointF[] dstPoints = null;
        if (srcPoints != null)
        {
        	dstPoints = new PointF[srcPoints.length];
            for (int i = 0; i < srcPoints.length; i++)
            {
            	dstPoints[i] = Point.to_PointF(srcPoints[i]);
            }
        }
        return dstPoints;
		
	}

	/**
	 * Null handling matches toPointsArray; each element is converted by toGdiPoint.
	 */
	public static Point2D.Float[] toGdiPoints(PointF[] srcPoints)
	{
		Point2D.Float[] dstPoints = null;
        if (srcPoints != null)
        {
        	dstPoints = new Point2D.Float[srcPoints.length];
            for (int i = 0; i < srcPoints.length; i++)
            {
            	dstPoints[i] = toGdiPoint(srcPoints[i]);
            }
        }
        return dstPoints;
	}
	
	public static Point2D.Float toGdiPoint(PointF pointF)
	{
		return PathPoint.toAwtPoint(PointConverter.toPointData(pointF));
	}
}
