/*
 * Draws a chart series element as a filled, outlined rectangle with a horizontal line across it,
 * drawn through an ArrowheadBuilder. layout only copies the given position and size. render clips
 * to the parent's bounds, fills the rectangle with the element's color and fill format, and
 * outlines it with an opaque 25% shade of that color and black. It then draws the line at the
 * height set through setOffset.
 */
package com.aspose.slides;

class ShapeEffectRenderer extends ChartElement
{
	private ChartSeriesView shape;

	ShapeEffectRenderer(ChartSeriesView shape)
	{
		this.shape = shape;
	}

	@Override
	protected void layout(LayoutContext ctx)
	{
		setPosition(ctx.getPosition());
		setSize(ctx.getSize());
	}

	@Override
	protected void render()
	{
		// A zero width or height skips all drawing, including the clip.
		if (getWidth() == 0.0f || getHeight() == 0.0f)
		{
			return;
		}

		ChartRenderContext ctx = shape.getRenderContext();
		com.aspose.slides.internal.fs.FloatRectangle newBounds = new com.aspose.slides.internal.fs.FloatRectangle(
				getParent().getX(), getParent().getY(), getParent().getWidth(), getParent().getHeight());

		RenderScope scope = new RenderScope(ctx);
		scope.clip(newBounds.copy());

		// The clip is undone in finally, so an exception while filling or drawing still leaves the
		// render context restored.
		try
		{
			com.aspose.slides.internal.fs.FloatRectangle bounds = new com.aspose.slides.internal.fs.FloatRectangle(
					getX(), getY(), getWidth(), getHeight());

			GradientFill.fillShape(shape.getElement().getColor().copy().copy(), shape.getRenderContext(),
					bounds.copy(), (FillFormat)shape.getElement().getFormat().getFill(),
					shape.getElement().getFormat().getEffect());

			com.aspose.slides.internal.fs.ArgbColor mask = ChartStylePalette.shade(
					shape.getElement().getColor().copy(), 0.25d).copy();
			// make the shaded color fully opaque
			com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, mask.copy()).copyTo(mask);

			GradientFill.drawShape(mask.copy(), com.aspose.slides.internal.fs.ArgbColor.BLACK.copy(),
					shape.getRenderContext(), bounds.copy(), (Format)shape.getElement().getFormat());

			renderEffect(mask.copy());
		}
		finally
		{
			scope.restore();
		}
	}

	private void renderEffect(com.aspose.slides.internal.fs.ArgbColor mask)
	{
		ArrowheadBuilder arrowBuilder = new ArrowheadBuilder(mask.copy(), 0.1f);
		arrowBuilder.setStyle((byte)2);
		{
			com.aspose.slides.internal.drawing6.Geometry path1 = new com.aspose.slides.internal.drawing6.Geometry();
			try
			{
				{
					// The line spans the full width at offset below the top edge. With x 10, y 20,
					// width 100 and offset 5, it runs from (10, 25) to (110, 25).
					path1.addLine(
							new com.aspose.slides.internal.drawing.PointF(getX(), getY() + offset),
							new com.aspose.slides.internal.drawing.PointF(getX() + getWidth(),
									getY() + offset));
					com.aspose.slides.internal.drawing6.Geometry path2 = 
							(com.aspose.slides.internal.drawing6.Geometry)path1.deepClone();
					{
						shape.getRenderContext().getGraphics().drawPath(path2, arrowBuilder,
								new FillRenderer(com.aspose.slides.internal.fs.ArgbColor.BLACK.copy()));
					}
				}
			}
			finally
			{
				if (path1 != null)
				{
					path1.dispose();
				}
			}
		}
	}

	final void setOffset(float value)
	{
		offset = value;
	}

	/**
	 * Starts at 0, so without a call to setOffset the line runs along the top edge.
	 */
	private float offset;
}
