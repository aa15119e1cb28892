/*
 * Draws an open arrowhead at startOffset and trims the two halves of the right outline, walked
 * backwards, at the arrow's base-to-wing edges. The wings pass through swapPoints before the
 * search, so each intersection uses the wing as it is after the swap. compute must run before clip
 * and draw.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class OpenArrowCap extends ArrowCap
{
	public OpenArrowCap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

    @Override
    public void compute()
    {
        computeArrow(endOffset, startOffset);

        swapPoints(leftWing, rightWing);

		 leftIntersection = findBoundIntersection(leftWing, outlineRight.getFirst().backwardIterator());
		 rightIntersection = findBoundIntersection(rightWing, outlineRight.getSecond().backwardIterator());
        removeRight(path.getRight().getFirst(), leftIntersection.getIndex());
        removeRight(path.getRight().getSecond(), rightIntersection.getIndex());
    }

	@Override
	public void clip()
	{
		if (leftIntersection.getPoint() != null)
		{
			// The first crossing extends the current path with lineTo rather than a clip call.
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
		// The order is left wing, tip, right wing, then base, so the path ends at the base instead
		// of returning to the first wing.
		path.moveTo(leftWing.getX(), leftWing.getY());
		path.lineTo(tip.getX(), tip.getY());
		path.lineTo(rightWing.getX(), rightWing.getY());
		path.lineTo(base.getX(), base.getY());
	}
}
