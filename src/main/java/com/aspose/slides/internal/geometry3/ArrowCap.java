/*
 * Builds the four points of an arrowhead at one end of a stroked segment: computeArrow places a
 * tip ahead of the end point, a base behind it and two wings beside it. Subclasses call
 * computeArrow from compute, then use findBoundIntersection to find where each base-to-wing edge
 * meets the stroke outline. The point fields stay null until computeArrow runs, so compute must
 * come before any clip or draw that reads them.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoint;
import com.aspose.slides.internal.ms.OutlinePoints;

import java.util.Iterator;

public abstract class ArrowCap extends PathShape
{
	protected PointF tip;
	protected PointF base;
	protected PointF leftWing;
	protected PointF rightWing;
	
	
	//Intersection info for left side.
	protected PathShape.Intersection leftIntersection;

	//Intersection info for right side.
	protected PathShape.Intersection rightIntersection;

	protected ArrowCap(float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
		super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
	}

    /**
     * Computes arrow shape.
     */
	protected void computeArrow(PointF startP, PointF endP)
	{
		// A radius of 1 or less is multiplied by sqrt(4.5) and a larger one by 1, giving l2, the
		// distance from endP to both tip and base.
		float mRadius = radius <= 1f ? (float)Math.sqrt(4.5d) : 1f;
		float l2 = radius * mRadius;

		//Distance between two points.
		float dyx = Math.abs(startP.getY() - endP.getY());
		float dxy = Math.abs(startP.getX() - endP.getX());
		float dist = (float)Math.sqrt(dxy * dxy + dyx * dyx);
		// c and s are the absolute vertical and horizontal fractions of the segment length; if
		// startP equals endP, dist is 0 and both become NaN.
		float c = dyx / dist;
		float s = dxy / dist;
		float pc = l2 * c;
		float ps = l2 * s;

		float endX = endP.getX();
		float endY = endP.getY();

		// Base is endP moved l2 toward startP and tip is endP moved l2 away from it. Example:
		// startP (0,0), endP (10,0), radius 2 gives l2 2, base (8,0) and tip (12,0).
		float xb1 = startP.getX() < endP.getX() ? endX - ps : endX + ps;
		float yb1 = startP.getY() < endP.getY() ? endY - pc : endY + pc;
		float xs1 = startP.getX() < endP.getX() ? endX + ps : endX - ps;
		float ys1 = startP.getY() < endP.getY() ? endY + pc : endY - pc;

		PointF ba = new PointF(endX - xb1, endY - yb1);
		PointF baV = scaleToLength(ba.getY() == 0 ? new PointF(-ba.getY() / ba.getX(), 1) : new PointF(1, -ba.getX() / ba.getY()), radius * mRadius);

		float x3 = Math.abs(baV.getX());
		float y3 = Math.abs(baV.getY());

		// Each quadrant of ba gets its own signs for the absolute normal parts, so both wing
		// offsets stay perpendicular to ba and land on opposite sides of endP.
		if (ba.getX() > 0)
		{
			if (ba.getY() > 0)
			{
				leftWing = new PointF(endX - x3, endY + y3);
				rightWing = new PointF(endX + x3, endY - y3);
			}
			else
			{
				leftWing = new PointF(endX + x3, endY + y3);
				rightWing = new PointF(endX - x3, endY - y3);
			}
		}
		else
		{
			if (ba.getY() > 0)
			{
				leftWing = new PointF(endX - x3, endY - y3);
				rightWing = new PointF(endX + x3, endY + y3);
			}
			else
			{
				leftWing = new PointF(endX + x3, endY - y3);
				rightWing = new PointF(endX - x3, endY + y3);
			}
		}

		tip = new PointF(xs1, ys1);
		base = new PointF(xb1, yb1);
	}
	
	protected PathShape.Intersection findBoundIntersection(PointF pt, Iterator<OutlinePoint> outlinePos)
	{
		return findIntersection(base, pt, outlinePos);
	}

}
