/*
 * Draws a four-corner end shape from the offset points and trims the two halves of the right
 * outline, walked backwards, where they cross it. compute sets the corners and the intersections
 * that clip and draw then read, so it must run first.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class EexecBase extends LineCap
{
	public EexecBase(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

	@Override
	public void compute()
	{
		computeCorners(endOffset, startOffset);

		// swapPoints is applied to corner pairs 1/3 and 2/4 before the search, so both the
		// intersection search and draw use the corners as they are after the swap.
		swapPoints(corner1, corner3);
		swapPoints(corner2, corner4);

		leftIntersection = findRectIntersection(outlineRight.getFirst().backwardIterator());
		rightIntersection = findRectIntersection(outlineRight.getSecond().backwardIterator());
        removeRight(path.getRight().getFirst(), leftIntersection.getIndex());
        removeRight(path.getRight().getSecond(), rightIntersection.getIndex());
	}
	
	@Override
	public void clip()
	{
		if (leftIntersection.getPoint() != null)
		{
			// The first crossing is joined with a plain lineTo on the current path rather than a
			// clip call; only the second uses clipRightEnd.
			path.lineTo(leftIntersection.getPoint().getX(), leftIntersection.getPoint().getY());
		}
		if (rightIntersection.getPoint() != null)
		{
			path.clipRightEnd(rightIntersection.getPoint().getX(), rightIntersection.getPoint().getY());
		}
	}

	@Override
	public void draw()
	{
		path.moveTo(corner1.getX(), corner1.getY());
		path.lineTo(corner2.getX(), corner2.getY());
		path.lineTo(corner4.getX(), corner4.getY());
		path.lineTo(corner3.getX(), corner3.getY());
	}
}
