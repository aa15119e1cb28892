/*
 * Draws a shape outline and four filled rectangles derived from a size. The constructor splits the
 * extent into four half-size quadrants, each paired by index with a unit corner direction. draw
 * shifts each quadrant by its direction times scale times the half extent, then fills it with the
 * default brush.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.BrushProvider;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;

class RotatedRectangleLayout extends LayoutBase3
{
	private final PointF2[] corners;
	private final IntRectangle[] points;
	private Size2 bounds = new Size2();

	public RotatedRectangleLayout(Size2 size)
	{
		super(size.toRectangle());
		// Half the extent in each axis; for example, a 100x60 extent gives 50x30.
		bounds = new Size2(extent.getWidth() / 2, extent.getHeight() / 2);
		corners = new PointF2[]
			{
				new PointF2(-1, -1), new PointF2(1, -1), new PointF2(1, 1), new PointF2(-1, 1)
			};
		// The quadrant origins (0,0), (w,0), (w,h) and (0,h) line up index by index with the
		// corner directions.
		points = new IntRectangle[]
			{
				new IntRectangle(0, 0, bounds.getWidth(), bounds.getHeight()), new IntRectangle(bounds.getWidth(), 0, bounds.getWidth(), bounds.getHeight()), new IntRectangle(bounds.getWidth(), bounds.getHeight(), bounds.getWidth(), bounds.getHeight()), new IntRectangle(0, bounds.getHeight(), bounds.getWidth(), bounds.getHeight())
			};
	}

	@Override
	public void draw(GraphicsContext g, float scale)
	{
		g.setPaint3(ArgbColor.getDrawColor().toArgb());
		// The outline is drawn before the rectangles, so the fills paint over it.
		g.drawPoints(getShape(), 0, 0);

		IntRectangle rcfPrime;

		for (int i = 0; i < 4; i++)
		{
			rcfPrime = points[i].copy();
			PointF2 corner = corners[i].copy();
			// With a half size of 50x30 and scale 0.5, corner (1,-1) moves quadrant 1 by +25 in x
			// and -15 in y. The int cast truncates toward zero.
			rcfPrime.setX(rcfPrime.getX() + (int)(corner.getX() * scale * bounds.getWidth()));
			rcfPrime.setY(rcfPrime.getY() + (int)(corner.getY() * scale * bounds.getHeight()));
			g.fillResource(BrushProvider.getDefault(), rcfPrime.copy());
		}
	}
}
