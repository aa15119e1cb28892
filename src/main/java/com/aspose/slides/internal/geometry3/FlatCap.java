/*
 * Draws a four-corner flat end computed from startPoint toward endPoint and trims the two halves
 * of the left outline, walked forward, where they cross it. compute must run before clip and draw,
 * since both read the corners and intersections it sets.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class FlatCap extends LineCap
{
	public FlatCap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset, PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

	@Override
	public void compute()
	{
		computeCorners(endPoint, startPoint);

		leftIntersection = findRectIntersection(outlineLeft.getFirst().forwardIterator());
		rightIntersection = findRectIntersection(outlineLeft.getSecond().forwardIterator());
		removeLeft(path.getLeft().getFirst(), leftIntersection.getIndex());
		removeLeft(path.getLeft().getSecond(), rightIntersection.getIndex());
		
	}
	
	@Override
	public void clip()
	{
		// Each half is clipped only when its intersection carries a point; a null point leaves
		// that half as it is.
		if (leftIntersection.getPoint() != null)
		{
			path.clipLeftStart(leftIntersection.getPoint().getX(), leftIntersection.getPoint().getY());
		}
		if (rightIntersection.getPoint() != null)
		{
			path.clipLeftEnd(rightIntersection.getPoint().getX(), rightIntersection.getPoint().getY());
		}
	}

	@Override
	public void draw()
	{
		path.moveTo(corner3.getX(), corner3.getY());
		path.lineTo(corner4.getX(), corner4.getY());
		path.lineTo(corner2.getX(), corner2.getY());
		path.lineTo(corner1.getX(), corner1.getY());
	}
}
