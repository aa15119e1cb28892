/*
 * Builds a three-point chevron at one end of a segment: a base point ahead of the end point and
 * two wings beside it. With reversed set, the raw end points and one drawing order are used.
 * Otherwise the offset points are used and the wings pass through swapPoints. compute must run
 * before draw, and clip does nothing.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class GeometryDefaults extends PathShape
{
	private boolean reversed;

    private PointF base;
    private PointF leftWing;
    private PointF rightWing;

	protected GeometryDefaults(boolean reversed, float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint,
		PointF startOffset, PointF endOffset)
	{
       super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
       this.reversed = reversed;
	}


	@Override
	public void compute()
	{
		if (reversed)
		{
			computeOutline(endPoint, startPoint);
		}
		else
		{
			computeOutline(endOffset, startOffset);
			
			swapPoints(leftWing, rightWing);			
		}
	}
	
	@Override
	public void clip()
	{
		
	}

	@Override
	public void draw()
	{
		if (reversed)
		{
			path.moveTo(rightWing.getX(), rightWing.getY());
			path.lineTo(base.getX(), base.getY());
			path.lineTo(leftWing.getX(), leftWing.getY());
		}
		else
		{
			path.moveTo(leftWing.getX(), leftWing.getY());
			path.lineTo(base.getX(), base.getY());
			path.lineTo(rightWing.getX(), rightWing.getY());
		}
	}
	
	private void computeOutline(PointF startP, PointF endP)
	{
		// dx holds the vertical and dy the horizontal difference, so cos2 and sin2 are the
		// vertical and horizontal fractions; equal points make adj 0 and both NaN.
		float l2 = radius / 2f;

		float dx = Math.abs(startP.getY() - endP.getY());
		float dy = Math.abs(startP.getX() - endP.getX());
		float adj = (float)Math.sqrt(dx * dx + dy * dy);

		float cos2 = dx / adj;
		float sin2 = dy / adj;

		float xl = l2 * cos2;
		float yl = l2 * sin2;

		// a is endP moved l2 away from startP, and b steps back by l2, landing on endP up to
		// rounding. Example: startP (0,0), endP (10,0), radius 4 gives l2 2, a (12,0), b (10,0)
		// and direction (2,0).
		float aX = startP.getX() < endP.getX() ? endP.getX() + yl : endP.getX() - yl;
		float aY = startP.getY() < endP.getY() ? endP.getY() + xl : endP.getY() - xl;

		float bX = startP.getX() < endP.getX() ? aX - yl : aX + yl;
		float bY = startP.getY() < endP.getY() ? aY - xl : aY + xl;
		
		PointF direction = new PointF(aX - bX, aY - bY);
		// A horizontal direction takes the normal (0,1); otherwise (1, -dx/dy), which is
		// perpendicular to direction.
		PointF unitpNormal = 
			direction.getY() == 0 ? new PointF(-direction.getY() / direction.getX(), 1) : new PointF(1, -direction.getX() / direction.getY());

		PointF vNormal = scaleToLength(unitpNormal, radius / 2);

		float arbX = Math.abs(vNormal.getX()); // abs length of normal horizontal component
		float arbY = Math.abs(vNormal.getY()); // abs length of normal vertical component

		// Offset the wings to each side of the line; the side depends on the direction's signs.
		if (direction.getX() > 0f)
		{
			if (direction.getY() > 0f)
			{
				leftWing = new PointF(bX - arbX, bY + arbY);
				rightWing = new PointF(bX + arbX, bY - arbY);
			}
			else
			{
				leftWing = new PointF(bX + arbX, bY + arbY);
				rightWing = new PointF(bX - arbX, bY - arbY);
			}
		}
		else
		{
			if (direction.getY() > 0f)
			{
				leftWing = new PointF(bX - arbX, bY - arbY);
				rightWing = new PointF(bX + arbX, bY + arbY);
			}
			else
			{
				leftWing = new PointF(bX + arbX, bY - arbY);
				rightWing = new PointF(bX - arbX, bY + arbY);
			}
		}

		// The drawn base is the forward point a; the wings sit beside b.
		base = new PointF(aX, aY);
	}
}
