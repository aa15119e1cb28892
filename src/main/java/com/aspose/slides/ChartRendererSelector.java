/*
 * Picks one series renderer from the type of the chart's first series and forwards every rendering
 * call to it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;

class ChartRendererSelector
{
	private SeriesRenderer renderer;
	
	public ChartRendererSelector(LayoutSettings layoutSettings, ChartRenderInfo info)
	{
		// Only the first series decides the renderer, so the chart must hold at least one series,
		// and all series are drawn by that one renderer.
		int rendererType = ChartTypeCharacterizer.getRendererType(info.getChartContext().getChart().getChartData().getSeries().get_Item(0).getType());

		switch (rendererType)
		{
			case 2:
				renderer = new LineSeriesRenderer(layoutSettings, info);
				break;
			case 4:
				renderer = new AreaSeriesRenderer(layoutSettings, info);
				break;
			default:
				renderer = new BarSeriesRenderer(layoutSettings, info);
				break;
		}
	}
	
	public final void render(LayoutContext layoutContext)
	{
		renderer.render(layoutContext);
	}

	final void renderPoints(PointF2[] points, SizeF2[] segments)
	{
		renderer.renderPoints(points, segments);
	}
}
