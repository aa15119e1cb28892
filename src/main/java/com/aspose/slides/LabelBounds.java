/*
 * Models a label's outline as a list of points, four corners per rectangle, together with a cached
 * axis-aligned box (x, y, width, height). updateBounds recomputes the box after construction and
 * after rotation. centerAt moves both the points and the box, while rotate turns the points about
 * the box centre and then recomputes the box. Containment tests treat the point list as one
 * polygon under the even-odd rule, and overlapsAny compares padded boxes only.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class LabelBounds
{
	private final PointF2[] points;
	/**
	 * Returns the live array, so changes made by the caller alter this label.
	 */
	public final PointF2[] getPoints() { return points; }
	
	private float width;
	public final float getWidth() { return width; }
	
	private float height;
	public final float getHeight() { return height; }
	
	private float x;
	private float y;
	
	public final FloatRectangle getBounds()
	{ 
		return new FloatRectangle(x, y, width, height);
	}
	
	public final PointF2 getCenter()
	{
		return new PointF2(x + width / 2, y + height / 2);
	}
	
	/**
	 * Translation keeps the width and height, so shifting x, y and each point is enough without
	 * recomputing. For example, moving the centre from (5,5) to (8,5) gives dx=3 and dy=0.
	 */
	public final void centerAt(PointF2 newCenter)
	{
		PointF2 center = getCenter().copy();

		float dx = newCenter.getX() - center.getX();
		float dy = newCenter.getY() - center.getY();

		x += dx;
		y += dy;

		PointF2 pt = new PointF2();

		for (int i = 0; i < points.length; i++)
		{
			points[i].copyTo(pt);
			points[i] = new PointF2(pt.getX() + dx, pt.getY() + dy);
		}
	}
	
	/**
	 * The angle is in degrees. A negative angle is raised by 360 (for example -90 becomes 270) and
	 * the radians are reduced modulo 2π. Each point turns about the current box centre: a point 1
	 * to the right of the centre at 90 degrees ends up at (cx, cy+1).
	 */
	public final void rotate(float angle)
	{
		if (angle == 0)
			return;

		if (angle < 0)
			angle += 360;

		double theta = angle * (Math.PI / 180d);
		theta %= 2 * Math.PI;

		double cosTheta = MathHelper.cos(theta);
		double sinTheta = MathHelper.sin(theta);

		PointF2 center = getCenter().copy();
		PointF2 pt = new PointF2();

		for (int i = 0; i < points.length; i++)
		{
			points[i].copyTo(pt);

			float dx = pt.getX() - center.getX();
			float dy = pt.getY() - center.getY();

			points[i] = new PointF2((float)(center.getX() + (dx * cosTheta) - (dy * sinTheta)),(float)( center.getY() + (dx * sinTheta) + (dy * cosTheta)));
		}

		updateBounds();
	}

	/**
	 * The corners are ordered left-top, right-top, right-bottom, left-bottom, so consecutive
	 * points form the rectangle's edges for isPointInside.
	 */
	LabelBounds(FloatRectangle bounds)
	{
		points = new PointF2[4];
		points[0] = new PointF2(bounds.getLeft(), bounds.getTop());
		points[1] = new PointF2(bounds.getRight(), bounds.getTop());
		points[2] = new PointF2(bounds.getRight(), bounds.getBottom());
		points[3] = new PointF2(bounds.getLeft(), bounds.getBottom());

		updateBounds();
	}

	/**
	 * Each rectangle adds four corners at index j. Containment later treats all these points as
	 * one polygon, not as separate rectangles.
	 */
	LabelBounds(FloatRectangle[] boundsRef)
	{
		int j = 0;
		points = new PointF2[boundsRef.length * 4];

		for (int i = 0; i < boundsRef.length; i++, j+=4)
		{
			FloatRectangle bounds = boundsRef[i].copy();
			points[j + 0] = new PointF2(bounds.getLeft(), bounds.getTop());
			points[j + 1] = new PointF2(bounds.getRight(), bounds.getTop());
			points[j + 2] = new PointF2(bounds.getRight(), bounds.getBottom());
			points[j + 3] = new PointF2(bounds.getLeft(), bounds.getBottom());
		}

		updateBounds();
	}

	LabelBounds(PointF2[] points)
	{
		// The caller's array is kept, not copied, so centerAt and rotate write into it.
		this.points = points;
		updateBounds();
	}

	private void updateBounds()
	{
		// An empty point list gives a zero-size box at the origin.
		if (points.length == 0)
		{
			height = 0;
			width = 0;
			y = 0;
			x = 0;
			return;
		}

		float minX = points[0].getX();
		float minY = points[0].getY();
		float maxX = points[0].getX();
		float maxY = points[0].getY();

		for (int i = 1; i < points.length; i++)
		{
			// One-element arrays serve as in/out parameters for extendBounds.
			float[] lRef1 = new float[] { minX };
			float[] tRef1 = new float[] { minY };
			float[] rRef1 = new float[] { maxX };
			float[] bRef1 = new float[] { maxY };

			GeometryUtils.extendBounds(points[i].copy(), lRef1, tRef1, rRef1, bRef1);

			minX = lRef1[0];
			minY = tRef1[0];
			maxX = rRef1[0];
			maxY = bRef1[0];
		}

		x = minX;
		y = minY;
		width = maxX - minX;
		height = maxY - minY;
	}

	public final boolean contains(PointF2 point)
	{
		return isPointInside(point.copy(), points);
	}

	public final boolean containsAllPointsOf(LabelBounds bounds)
	{
		return allPointsInside(points, bounds.points);
	}

	public final boolean hasNoPointInside(LabelBounds bounds)
	{
		for (PointF2 p : points)
		{
			if (isPointInside(p.copy(), bounds.points))
				return false;
		}

		return true;
	}

	public final boolean overlapsAny(IGenericEnumerable<LabelBounds> others, float padding)
	{
		// Only this label's box is inflated by padding. Other labels' rotated shapes are compared
		// by their boxes, not their points.
		FloatRectangle rect = getBounds().copy();
		rect.inflate(padding, padding);

		Iterator<LabelBounds> enumerator = others.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				LabelBounds bounds = enumerator.next();
				if (rect.intersects(bounds.getBounds().copy()))
					return true;
			}
		}
		finally
		{
			// Disposes the iterator even when the loop returns early on the first overlap.
			if (TypeChecks.canCastTo(enumerator, IDisposable.class))
				((IDisposable) enumerator).dispose();
		}

		return false;
	}

	private static boolean allPointsInside(PointF2[] insidePoints, PointF2[] borderPoints)
	{
		for (PointF2 p : insidePoints)
		{
			if (!isPointInside(p.copy(), borderPoints))
				return false;
		}

		return true;
	}

	/**
	 * Uses the even-odd ray rule. For each edge (j, i) that straddles the point's y, it toggles
	 * found when the crossing lies to the right of the point. Edges with equal y fail the first
	 * test, which avoids a division by zero. For the square (0,0),(2,0),(2,2),(0,2) and the point
	 * (1,1), only the right edge crosses at x=2>1, so the result is true.
	 */
	private static boolean isPointInside(PointF2 point, PointF2[] points)
	{
		int j = points.length - 1;
		boolean found = false;
		for (int i = 0; i < points.length; i++)
		{
			if ((points[i].getY() > point.getY()) != (points[j].getY() > point.getY()))
			{
				if (point.getX() < ((points[j].getX() - points[i].getX()) * (point.getY() - points[i].getY()) / (points[j].getY() - points[i].getY()) + points[i].getX()))
					found = !found;
			}
			j = i;
		}
		return found;
	}
}
