/*
 * Models a straight segment between two points: the length is cached in the constructor, pointAt
 * interpolates linearly, normalAt returns a scaled unit perpendicular, and copy and truncateTo
 * return new instances instead of changing this one.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

class LinearPath extends PathCurve
{
	private Point2D2 startPoint = new Point2D2();
	private Point2D2 endPoint = new Point2D2();

	@Override
	public double getLength()
	{
		return length;
	}
	private double length;

	@Override
	public PathCurve copy()
	{
		return new LinearPath(startPoint.copy(), endPoint.copy());
	}

	@Override
	public PathCurve truncateTo(double d)
	{
		// Moves both ends by the same vector, the perpendicular of the start-end difference scaled
		// by d. The result is a parallel line of the same length, not a shorter one.
		Vector2D v = Vector2D.scale(Point2D2.subtract(startPoint, endPoint).perpendicular(), d).copy();

		return new LinearPath(
			Vector2D.offset(startPoint, v).copy(), 
			Vector2D.offset(endPoint, v).copy());
	}

	@Override
	public Point2D2 pointAt(double t)
	{
		// t is not clamped: from (0,0) to (10,4), t = 0.5 gives (5,2) and t = 2 extrapolates to
		// (20,8).
		double x = startPoint.getX() + (endPoint.getX() - startPoint.getX()) * t;
		double y = startPoint.getY() + (endPoint.getY() - startPoint.getY()) * t;
		return new Point2D2(x, y);
	}

	@Override
	public Vector2D normalAt(double d, double scale, boolean left)
	{
		Vector2D direction = Point2D2.subtract(startPoint, endPoint).copy();
		direction.normalize().copyTo(direction);

		// For a unit direction of (1,0) and scale 2, this gives (0,2) when left is true and (0,-2)
		// otherwise.
		return left
			? new Vector2D(-direction.getDy() * scale, direction.getDx() * scale)
			: new Vector2D(direction.getDy() * scale, -direction.getDx() * scale);
	}

	/**
	 * Initializes a new path.
	 * 
	 * @param start The start point.
	 * @param end The end point.
	 */
	public LinearPath(Point2D2 start, Point2D2 end)
	{
		start.copyTo(startPoint);
		end.copyTo(endPoint);
		// For (0,0) to (3,4), this gives sqrt(9 + 16) = 5.
		length = distance(startPoint.copy(), endPoint.copy());
	}

	private double distance(Point2D2 a, Point2D2 b)
	{
		double dx = a.getX() - b.getX();
		double dy = a.getY() - b.getY();
		return MathHelper.sqrt(dx * dx + dy * dy);
	}
	
	@Override
	public Object cloneT()
	{
		return copy();
	}
}
