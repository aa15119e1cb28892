/*
 * Maps any point back into a rectangular tile by treating the plane as copies of that tile
 * repeated along both axes. wrap copies a point that is already inside, wraps each axis otherwise,
 * and in both cases clamps the result to [tile x, maxX] × [tile y, maxY]. Subclasses override
 * wrapAxes and use tileIndexX/Y to change the result per tile.
 */
package com.aspose.slides.internal.brushwrap;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;

public class TileWrap implements Wrapper
{
	protected FloatRectangle tile;
	protected float maxX;
	protected float maxY;

	public TileWrap(FloatRectangle bounds)
	{
		// A new rectangle is built from the values of the given bounds, so the tile is not the
		// caller's object.
		this.tile = new FloatRectangle
		(
			bounds.getX(),
			bounds.getY(),
			bounds.getWidth(),
			bounds.getHeight()
		);
		// maxX and maxY sit one unit inside the far edges, e.g. x 0 with width 10 gives maxX 9.
		this.maxX = this.tile.getX() + this.tile.getWidth() - 1;
		this.maxY = this.tile.getY() + this.tile.getHeight() - 1;
	}

	@Override
	public void wrap(PointF2 point, PointF2 output)
	{
		boolean inside = this.tile.contains(point.getX(), point.getY());
		if (inside)
		{
			output.setX(point.getX());
			output.setY(point.getY());
		}
		else
			wrapAxes(point, output);

		// Points that were already inside are clamped too, so x = 9.5 in that tile becomes 9.
		clamp(output);
	}

	protected void wrapAxes(PointF2 point, PointF2 result)
	{
		wrapX(point, result);
		wrapY(point, result);
	}

	protected void wrapX(PointF2 point, PointF2 result)
	{
		if (point.getX() < this.tile.getX())
		{
			// The point is shifted right by whole tiles: with tile x 0 and width 10, x = −3 gives
			// ceil(0.3) = 1 tile and ends at 7, while x = −20 gives 2 tiles and ends at 0.
			int tiles = tileIndexX(point);
			result.setX(point.getX() + tiles * this.tile.getWidth());
		}
		else
		{
			// A remainder within 0.00001 of the full width is snapped to 0, so the point lands on
			// the tile's start instead of just short of its far edge; e.g. 23 becomes 3.
			float offset = (point.getX() - this.tile.getX()) % this.tile.getWidth();
			// NOTE: handle result in nearest borders
			if (Math.abs(offset - this.tile.getWidth()) < 0.00001)
				offset = 0;
			result.setX(offset + this.tile.getX());
		}
	}

	protected void wrapY(PointF2 point, PointF2 result)
	{
		if (point.getY() < this.tile.getY())
		{
			int tiles = tileIndexY(point);
			result.setY(point.getY() + tiles * this.tile.getHeight());
		}
		else
		{
			float offset = (point.getY() - this.tile.getY()) % this.tile.getHeight();
			// NOTE: handle result in nearest borders
			if (Math.abs(offset - this.tile.getHeight()) < 0.00001)
				offset = 0;
			result.setY(offset + this.tile.getY());
		}
	}

	protected void clamp(PointF2 point)
	{
		clampX(point);
		clampY(point);
	}

	protected void clampX(PointF2 point)
	{
		if (point.getX() < this.tile.getX())
			point.setX(this.tile.getX());
		if (point.getX() > this.maxX)
			point.setX(this.maxX);
	}

	protected void clampY(PointF2 point)
	{
		if (point.getY() < this.tile.getY())
			point.setY(this.tile.getY());
		if (point.getY() > this.maxY)
			point.setY(this.maxY);
	}

	protected int tileIndexX(PointF2 point)
	{
		// Points before the tile get a positive count rounded up, and points at or after it get a
		// count truncated toward zero: −3 → 1, 5 → 0, 13 → 1.
		if (point.getX() < this.tile.getX())
			return (int)Math.ceil((this.tile.getX() - point.getX()) / this.tile.getWidth());
		return (int)((point.getX() - this.tile.getX()) / this.tile.getWidth());
	}

	protected int tileIndexY(PointF2 point)
	{
		if (point.getY() < this.tile.getY())
			return (int)Math.ceil((this.tile.getY() - point.getY()) / this.tile.getHeight());
		return (int)((point.getY() - this.tile.getY()) / this.tile.getHeight());
	}
}
