/*
 * Draws two lines with one shared ArrowheadBuilder, in a color derived from the series style. One
 * is vertical, through the horizontal center from top to bottom. The other is horizontal, along
 * the top edge when flipped is true and along the bottom edge otherwise. layout copies the owner
 * and bounds from the layout context, and paint reads those bounds back, so layout must run first.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;

class ShapeFillPainter extends ChartElement2
{
	private boolean flipped;
	private ChartSeries2 shapeContext;

	ShapeFillPainter(boolean flip, ChartSeries2 context)
	{
		flipped = flip;
		shapeContext = context;
	}

	@Override
	protected void layout(LayoutContext layoutContext)
	{
		setOwner(layoutContext.getOwner());
		setBounds(layoutContext.getBounds());
	}

	@Override
	protected void paint()
	{
		// A zero width or height draws neither line.
		if (getWidth() == 0.0f || getHeight() == 0.0f)
		{
			return;
		}
		// The stroke color is the series style color darkened by 0.25.
		ArgbColor stroke = ChartStylePalette.darkenColor(shapeContext.getStyle().getColor().toNative(), 0.25).toNative();
		ArgbColor.fromArgb(255, stroke.toNative()).blendWith(stroke);

		ArrowheadBuilder arrowHead = new ArrowheadBuilder(stroke.toNative(), 0.1f);
		arrowHead.setStyle((byte) 2);
		// Vertical line through the horizontal center
		Geometry bar = new Geometry();
		try
		{
			bar.addLine(new PointF2(getX() + getWidth() / 2.0f, getY()), new PointF2(getX() + getWidth() / 2.0f, getY() + getHeight()));
			// The clone is what gets drawn. The original is disposed in the finally block even if
			// drawing throws.
			Geometry arrow = (Geometry) bar.deepClone();
			shapeContext.getRenderer().getGraphics().drawGeometry(arrow, arrowHead, new FillRenderer(ArgbColor.DEFAULT_COLOR.toNative()));
		}
		finally
		{
			if (bar != null)
			{
				bar.dispose();
			}
		}

		// Horizontal line along the top edge when flipped, otherwise along the bottom edge
		Geometry h = new Geometry();
		try
		{
			if (flipped)
			{
				h.addLine(new PointF2(getX(), getY()), new PointF2(getX() + getWidth(), getY()));
			}
			else
			{
				h.addLine(new PointF2(getX(), getY() + getHeight()), new PointF2(getX() + getWidth(), getY() + getHeight()));
			}
			Geometry arrow = (Geometry) h.deepClone();
			shapeContext.getRenderer().getGraphics().drawGeometry(arrow, arrowHead, new FillRenderer(ArgbColor.DEFAULT_COLOR.toNative()));
		}
		finally
		{
			if (h != null)
			{
				h.dispose();
			}
		}
	}
}
