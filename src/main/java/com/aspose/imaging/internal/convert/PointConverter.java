/*
 * Converts public-API float and integer points into internal PathPoint values, singly or as
 * arrays.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.graphics.PathPoint;

/**
 * Converts API {@link PointF} and {@link Point} to internal {@link PathPoint} structure
 */
public final class PointConverter
{
	/**
	 * Returns null for a null array; otherwise each element is converted in order into a new array
	 * of the same length.
	 */
	public static PathPoint[] toPointDataArray(PointF[] points)
	{
		PathPoint[] pointsData = null; 
		if (points != null)
		{
			pointsData = new PathPoint[points.length];
			for (int i = 0; i < points.length; i++)
			{
				pointsData[i] = PointConverter.toPointData(points[i]);
			}
		}
		return pointsData; 
	}
	
	public static PathPoint toPointData(PointF point)
	{
		return new PathPoint(point.getX(), point.getY());
    }
    
	/**
	 * Builds the same PathPoint type as toPointData, but from a point with integer coordinates.
	 */
	public static PathPoint toIntPointData(Point point)
	{
		return new PathPoint(point.getX(), point.getY());
	}

	private PointConverter() { }
}
