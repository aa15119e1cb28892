/*
 * Pairs a path segment with two rectangles. bounds is a copy of the layout rectangle given at
 * construction. extent is the union of the bounds of the owner path's non-empty contours, and it
 * falls back to bounds when no contour has points. applyTransform scales every contour point and
 * the bounds about an origin, then recomputes extent so the two stay consistent with the path.
 */
package com.aspose.slides.internal.geometry;

final class ItemBounds
{
	private Rectangle2D2 extent = new Rectangle2D2();
	private Rectangle2D2 bounds = new Rectangle2D2();
	private PathSegment2 owner;

	public double getWidth()
	{
		return bounds.getBottom() - bounds.getTop();
	}

	public Rectangle2D2 getBounds()
	{
		return bounds;
	}

	public Rectangle2D2 getExtent()
	{
		return extent;
	}

	public PathSegment2 getOwner()
	{
		return owner;
	}

	public ItemBounds(PathSegment2 owner, Rectangle2D2 bounds)
	{
		this.owner = owner;
		// The incoming rectangle is copied into this object's own instance, so later changes to
		// the caller's rectangle do not reach it.
		bounds.copyTo(this.bounds);
		updateExtent();
	}

	void applyTransform(Point2D2 origin, double scale)
	{
		for (PointSetBounds contour : owner.getPath())
		{
			int count = contour.getCount();
			for (int i = 0; i < count; i++)
			{
				// Each point maps to origin + (point − origin) × scale. For example, origin
				// (10,10), point (14,10) and scale 2 give (18,10).
				contour.setPoint(i, Vector2D.offset(origin,
						Vector2D.scale(Point2D2.subtract(contour.getPoint(i), origin).copy(), scale)).copy());
			}
		}

		bounds.scaleFrom(origin.copy(), scale).copyTo(bounds);
		updateExtent();
	}

	private void updateExtent()
	{
		boolean has_extent = false;
		if (owner.getPath().getCount() > 0)
		{
			PointSetBounds[] contours = owner.getPath().getContours();
			// The sentinels start at the opposite extremes, so the first non-empty contour
			// replaces all four values.
			double left = Double.MAX_VALUE;
			double right = -Double.MAX_VALUE;
			double top = Double.MAX_VALUE;
			double bottom = -Double.MAX_VALUE;

			if (contours.length > 0)
			{
				for (int i = 0; i < contours.length; i++)
				{
					PointSetBounds contour = contours[i];
					// Contours with no points are skipped and do not mark the extent as found.
					if (contour.getCount() <= 0)
						continue;

					if (!has_extent)
						has_extent = true;

					Rectangle2D2 bounds = contour.getBounds().copy();
					if (bounds.getLeft() < left)
						left = bounds.getLeft();

					if (bounds.getTop() < top)
						top = bounds.getTop();

					if (bounds.getRight() > right)
						right = bounds.getRight();

					if (bounds.getBottom() > bottom)
						bottom = bounds.getBottom();
				}
			}

			extent = new Rectangle2D2(left, top, right, bottom);
		}

		// When no contour contributed, the extent mirrors the layout bounds instead of the
		// sentinel rectangle.
		if (!has_extent)
			bounds.copyTo(extent);
	}
}
