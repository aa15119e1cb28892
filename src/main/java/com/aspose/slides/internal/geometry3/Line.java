/*
 * Builds the four corners of a rectangle around one end point of a segment, reaching l2 back and
 * l2 ahead along it and offset across it by the normal scaled to l2. Then it adds the rectangle's
 * outline to the path. With reversed set, the raw end points and one drawing order are used.
 * Otherwise the offset points are used and swapPoints is applied to corner pairs 1/3 and 2/4.
 * compute must run before draw, and clip does nothing.
 */
package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ms.OutlinePoints;

public class Line extends PathShape
{
	private boolean reversed;

    /**
     * computeLineCorners puts corners 1 and 2 on one side of the segment and 3 and 4 on the other;
     * 1 and 3 sit behind the end point and 2 and 4 ahead of it.
     */
    protected PointF corner1;
    protected PointF corner2;
    protected PointF corner3;
    protected PointF corner4;

	public Line(boolean reversed, float radius, OutlinePoints halfPoints, PointF startPoint, PointF endPoint, PointF startOffset,
		PointF endOffset)
	{
       super(radius, halfPoints, startPoint, endPoint, startOffset, endOffset);
       this.reversed = reversed;
	}

	@Override
	public void compute()
	{
		if (reversed)
		{
			computeLineCorners(endPoint, startPoint);
		}
		else
		{
			computeLineCorners(endOffset, startOffset);
			
			swapPoints(corner1, corner3);
			swapPoints(corner2, corner4);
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
			// Both orders, 3-4-2-1 here and 1-2-4-3 below, walk the rectangle's perimeter without
			// cutting across a diagonal.
			path.moveTo(corner3.getX(), corner3.getY());
			path.lineTo(corner4.getX(), corner4.getY());
			path.lineTo(corner2.getX(), corner2.getY());
			path.lineTo(corner1.getX(), corner1.getY());
		}
		else
		{
			path.moveTo(corner1.getX(), corner1.getY());
			path.lineTo(corner2.getX(), corner2.getY());
			path.lineTo(corner4.getX(), corner4.getY());
			path.lineTo(corner3.getX(), corner3.getY());
		}		
	}
	
	protected void computeLineCorners(PointF startP, PointF endP)
	{
		float l2 = radius / 2f;

		float dx = Math.abs(startP.getY() - endP.getY());
		float dy = Math.abs(startP.getX() - endP.getX());
		float adj = (float)Math.sqrt(dx * dx + dy * dy);

		float cos2 = dx / adj;
		float sin2 = dy / adj;

		float xl = l2 * cos2;
		float yl = l2 * sin2;

		float aX = endP.getX();
		float aY = endP.getY();

		// b is endP moved l2 toward startP and c is endP moved l2 away. Example: startP (0,0),
		// endP (10,0), radius 4 gives l2 2, b (8,0), c (12,0) and direction (2,0).
		float bX = startP.getX() < endP.getX() ? aX - yl : aX + yl;
		float bY = startP.getY() < endP.getY() ? aY - xl : aY + xl;

		float cX = startP.getX() < endP.getX() ? aX + yl : aX - yl;
		float cY = startP.getY() < endP.getY() ? aY + xl : aY - xl;
		
		PointF direction = new PointF(aX - bX, aY - bY);
		// With radius 0, direction is (0,0) and the horizontal case divides 0 by 0, so the normal
		// is NaN.
		PointF unitpNormal = 
			direction.getY() == 0 ? new PointF(-direction.getY() / direction.getX(), 1) : new PointF(1, -direction.getX() / direction.getY());

		PointF vNormal = scaleToLength(unitpNormal, l2);

		float arbX = Math.abs(vNormal.getX()); // abs length of normal horizontal component
		float arbY = Math.abs(vNormal.getY()); // abs length of normal vertical component
		
		// Offset both points to each side of the line; the side depends on the direction's signs.
		if (direction.getX() > 0f)
		{
			if (direction.getY() > 0f)
			{
				corner1 = new PointF(bX - arbX, bY + arbY);
				corner2 = new PointF(cX - arbX, cY + arbY);
				corner3 = new PointF(bX + arbX, bY - arbY);
				corner4 = new PointF(cX + arbX, cY - arbY);
			}
			else
			{
				// The example lands here (direction.x > 0, direction.y = 0), giving corner1 (8,
				// arbY), corner2 (12, arbY), corner3 (8, -arbY) and corner4 (12, -arbY).
				corner1 = new PointF(bX + arbX, bY + arbY);
				corner2 = new PointF(cX + arbX, cY + arbY);
				corner3 = new PointF(bX - arbX, bY - arbY);
				corner4 = new PointF(cX - arbX, cY - arbY);
			}
		}
		else
		{
			if (direction.getY() > 0f)
			{
				corner1 = new PointF(bX - arbX, bY - arbY);
				corner2 = new PointF(cX - arbX, cY - arbY);
				corner3 = new PointF(bX + arbX, bY + arbY);
				corner4 = new PointF(cX + arbX, cY + arbY);
			}
			else
			{
				corner1 = new PointF(bX + arbX, bY - arbY);
				corner2 = new PointF(cX + arbX, cY - arbY);
				corner3 = new PointF(bX - arbX, bY + arbY);
				corner4 = new PointF(cX - arbX, cY + arbY);
			}
		}
	}

}
