/*
 * Draws a triangular cap whose apex is at startPoint, with its base toward endPoint, and trims the
 * two halves of the left outline where they cross the segment between the wings. compute must run
 * before clip and draw.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class TriangleCap extends Cap
{
	public TriangleCap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

	@Override
	public void compute()
	{
		 // The triangle's height is sqrt(3) times radius. Example: radius 2, startPoint (0,0),
		 // endPoint (10,0) puts the base centre at about (3.46,0).
		 computeTriangle(endPoint, startPoint);

		 leftIntersection = findCapIntersection(outlineLeft.getFirst().forwardIterator());
		 rightIntersection = findCapIntersection(outlineLeft.getSecond().forwardIterator());
		removeLeft(path.getLeft().getFirst(), leftIntersection.getIndex());
		removeLeft(path.getLeft().getSecond(), rightIntersection.getIndex());
	}
	
	@Override
	public void clip()
	{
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
		path.moveTo(wingLeft.getX(), wingLeft.getY());
		path.lineTo(wingRight.getX(), wingRight.getY());
		path.lineTo(middle.getX(), middle.getY());
	}
}
