/*
 * Draws a closed arrowhead at startPoint and trims the two halves of the left outline, walked
 * forward, where they meet the arrow's base-to-wing edges. compute must run before clip and draw,
 * since both read the points and intersections it sets.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class ClosedArrowCap extends ArrowCap
{
	public ClosedArrowCap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

	@Override
    public void compute()
	{
		// Passing the points in reverse order puts the arrow at startPoint, with the tip beyond it
		// on the side away from endPoint.
		computeArrow(endPoint, startPoint);

		leftIntersection = findBoundIntersection(leftWing, outlineLeft.getFirst().forwardIterator());
		rightIntersection = findBoundIntersection(rightWing, outlineLeft.getSecond().forwardIterator());
		removeLeft(path.getLeft().getFirst(), leftIntersection.getIndex());
		removeLeft(path.getLeft().getSecond(), rightIntersection.getIndex());
	}
	
	@Override
	public void clip()
	{
		// Each side is clipped only when its intersection carries a point; a null point leaves
		// that side unclipped.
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
		path.moveTo(rightWing.getX(), rightWing.getY());
		path.lineTo(tip.getX(), tip.getY());
		path.lineTo(leftWing.getX(), leftWing.getY());
		path.lineTo(base.getX(), base.getY());
	}
}
