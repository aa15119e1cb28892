/*
 * Base for chart elements that draw a horizontal line sample with an optional marker centred on
 * it. Layout runs measure, then arrange: measure records the available size and limits the marker
 * to it, and arrange centres the marker in the element's final box. addMarker creates and caches
 * the single marker child that both layout steps act on. render opens a scope over the root
 * chart's bounds while the subclass draws through drawContent.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Base element for charts with markers and lines.
 */
abstract class MarkerChartElement extends ChartElement2
{
	// Cached marker.
	private MarkerDrawing markerDrawing;

	protected abstract boolean supportsMarkers();

	public abstract int getGroupIndex();

	@Override
	protected void measure(LayoutContext parentAvailableSize)
	{
		setAvailableWidth(parentAvailableSize.getWidth());
		setAvailableHeight(parentAvailableSize.getHeight());

		applyMarkerOffset(parentAvailableSize);
	}

	protected final void applyMarkerOffset(LayoutContext parentAvailableSize)
	{
		// Unless its size is unlimited, the marker gets at most its own size: 40 by 20 available
		// with marker size 7 gives 7 by 7.
		if (markerDrawing != null)
		{
			float availableWidth = parentAvailableSize.getWidth();
			float availableHeight = parentAvailableSize.getHeight();
			if (!markerDrawing.isSizeUnlimited())
			{
				availableWidth = MathHelper.min(availableWidth, markerDrawing.getMarkerSize());
				availableHeight = MathHelper.min(availableHeight, markerDrawing.getMarkerSize());
			}

			markerDrawing.applyAvailableSize(new LayoutContext(availableWidth, availableHeight));
		}
	}

	@Override
	protected void arrange(LayoutContext parentAvailableSize)
	{
		if (markerDrawing != null)
		{
			// center the marker within this element
			markerDrawing.setLeft((getWidth() - markerDrawing.getWidth()) / 2.0F);
			// With element height 12 and marker height 8 the top is 2, leaving equal space above
			// and below.
			markerDrawing.setTop((getHeight() - markerDrawing.getHeight()) / 2.0F);

			markerDrawing.invalidate();
		}
	}

	/**
	 * Does nothing; the marker is positioned only by measure and arrange.
	 */
	@Override
	protected void updateLayout(LayoutContext parentAvailableSize)
	{
	}

	protected abstract void drawContent(com.aspose.slides.internal.drawing6.Geometry geometryBuilder);

    protected final FloatRectangle getBounds()
    {
        return new FloatRectangle(getLeft(), getTop(), getWidth(), getHeight());
    }

    @Override
	protected void render()
	{
		FloatRectangle chartBounds = new FloatRectangle(getRoot().getLeft(),
			getRoot().getTop(),
			getRoot().getWidth(),
			getRoot().getHeight());
		// The scope is closed in finally, so an exception in drawContent does not leave it open.
		RenderScope container = new RenderScope(getRoot().getGroupIndex());
		container.setBounds(chartBounds.copy());
		try
		{
			drawContent(new com.aspose.slides.internal.drawing6.Geometry());
		}
		finally
		{
			container.close();
		}
	}

	protected final float getScaledHeight()
	{
		// Four fifths of the height; a height of 15 gives 12.
		return getHeight() * 4.0F / 5.0F;
	}

	protected final void applyLineStyle(LineFormat format, ChartRenderContext renderContext, ArgbColor baseColor,
		float maxArrowheadLength)
	{
		// SmallLegendKey instances get a pen at 0.75 scale and all others at full scale.
		ArrowheadBuilder arrowheadBuilder = GradientFill.createPen(baseColor.toArgb(), format, renderContext,
			com.aspose.slides.internal.runtime.TypeChecks.is(this, SmallLegendKey.class) ? 0.75f : 1f);

		// The pen width is capped, so width 5 with a cap of 3 draws at 3.
		if (arrowheadBuilder.getWidth() > maxArrowheadLength)
			arrowheadBuilder.setWidth(maxArrowheadLength);

		// The line spans the element's full width at its vertical centre.
		PointF2 start = new PointF2(getLeft(),
			getCenterPoint().getY());

		PointF2 end = new PointF2(getLeft() + getWidth(),
			getCenterPoint().getY());

		com.aspose.slides.internal.drawing6.Geometry geometry = new com.aspose.slides.internal.drawing6.Geometry();
		geometry.addLine(start.toPoint(), end.toPoint());
		arrowheadBuilder.brush = GradientFill.createBrush(baseColor.toArgb(), ((LineFillFormat)format.getFillFormat()), renderContext, 1f, geometry);

		renderContext.getGraphics().drawPath(geometry, arrowheadBuilder, null);
	}


	protected final void addMarker(IMarker marker, ChartSeries2 series)
	{
		// Nothing is added when the subclass has no markers or the symbol code is 4, and any
		// earlier cached marker stays.
		if (!supportsMarkers() || marker.getSymbol() == 4)
			return;

		MarkerDrawing marker2 = new MarkerDrawing(marker, series);
		addChild(marker2);
		// Only the most recently added marker is cached, and measure and arrange act on that one.
		markerDrawing = marker2;
	}
	
	protected static boolean isLineFillHidden(ChartSeries2 series)
	{
		// True when the series type is neither a line type nor one of the listed codes, or when
		// the line's fill type is 0.
		return !(ChartTypeCharacterizer.isChartTypeLine(series.getSeries().getType())
				|| series.getSeries().getType() == 54
				|| series.getSeries().getType() == 55
				|| series.getSeries().getType() == 56
				|| series.getSeries().getType() == 57
				|| series.getSeries().getType() == 70
				|| series.getSeries().getType() == 71)
				|| series.getSeries().getFormat().getLine().getFillFormat().getFillType() == 0;
	}

	protected final boolean hasDashStyle()
	{
		byte dashType = getLineFormat().getDashStyle();
		// Both -1 and 0 count as having no dash style.
		return dashType != -1 && dashType != 0;
	}

	protected abstract LineFormat getLineFormat();
}
