/*
 * Lays out a 3-D clustered column chart, where each category slot across the plot width holds one
 * bar per series, side by side. Bar width, depth and the front and rear gaps come from the plot
 * area, the depth percent, and the first series group's gap width and gap depth. Both loops can
 * walk in reverse depending on the chart's rotation. Each bar becomes a 3-D shape on its data
 * point, and all label anchors are placed together in one pass at the end.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class ClusteredColumn3DLayout
{
	static void layoutBars(float baseAxisY, double axesInNormCoords, int seriesLength, final ChartRenderContext chartContext)
	{
		final IRotation3D rotation = chartContext.getChart().getRotation3D();
		// Masking with 0xFFFF reads the rotation as an unsigned 16-bit value before it is compared
		// with 180 below.
		final float rotationY = ((int)rotation.getRotationY() & 0xFFFF);
		ChartAxis categoryAxis = chartContext.getCategoryAxis();
		ChartAxis valueAxis = chartContext.getValueAxis();
		List<ChartSeries2> series = chartContext.getSeriesList();
		int seriesCount = series.size();

		// Calculate widths and depths
		final float spaceBetweenSticks = chartContext.getPlotArea().getWidth() / seriesLength;
		final float widthOfBar = chartContext.getPlotArea().getBarWidth(false, seriesLength, seriesCount);
		final float absDepth = chartContext.getPlotArea().getDepth() * (((int)rotation.getDepthPercents() & 0xFFFF) / 100f);
		final float frontSpaceSize = widthOfBar * (chartContext.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;
		final float behindSpaceSize = absDepth * ((chartContext.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100f);

		// Now we can start to draw the actual columns (which are dependent upon the bar widths)
		List<DataLabelItem> labelGenerators = new List<DataLabelItem>();

		// Labels sit behind the bars, midway through the rear gap, unless the axes are not at
		// right angles; then they go in front, at minus half that gap.
		float labelsCenterZ = absDepth + behindSpaceSize / 2;
		if (!rotation.getRightAngleAxes())
			labelsCenterZ = -behindSpaceSize / 2;

		for (int s = 0; s < seriesLength; s++)
		{
			int linearSeriesIndex = s;
			if (chartContext.getRotation() > 180)
				linearSeriesIndex = seriesLength - 1 - s;
			List rawSeries = series;
			for (int i = 0; i < rawSeries.size(); i++)
			{
				int linearRawIndex = i;
				if (rotationY > 180.0f)
					linearRawIndex = rawSeries.size() - 1 - i;

				ChartSeries2 ser = (ChartSeries2)rawSeries.get_Item(linearRawIndex);
				int originalValueIndex = ser.getSeriesIndex();
				// The bar's x is the slot start, plus half the front gap, plus one bar width per
				// series position, so the series bars in a slot touch.
				float xValue = chartContext.getPlotArea().getX() + (spaceBetweenSticks * linearSeriesIndex + frontSpaceSize / 2 + linearRawIndex * widthOfBar);

				int index = linearSeriesIndex;
				if (categoryAxis.getScaling().isPlotOrderReversed())
					index = seriesLength - 1 - linearSeriesIndex;
				if (index > ser.getPoints().size() - 1)
					continue;
				DataPoint point = (DataPoint)ser.getPoints().get_Item(index);
				if (point == null || point.isEmpty())
					continue;
				double val = valueAxis.toScaledValue(point.getValue());
				// This is the height relative to the axis crossing; with axis 0, value 50, axis
				// range 100 and plot height 200 it gives -100, a bar rising 100 above the plot's
				// y.
				float yValue = (float)ChartScaleHelper.subtractRounded(axesInNormCoords, val) / (float)(valueAxis.getMaxValue() - valueAxis.getMinValue()) * chartContext.getPlotArea().getHeight();

				if (valueAxis.getScaling().isPlotOrderReversed())
					yValue = -yValue;
				float yTop = chartContext.getPlotArea().getY() + yValue;

				com.aspose.slides.internal.drawing6.Geometry geom = new com.aspose.slides.internal.drawing6.Geometry();
				try
				{
					// A zero-height bar is drawn one unit tall, so buildShape still gets a
					// non-empty rectangle.
					if (yValue == 0)
						geom.addRectangle2(new com.aspose.slides.internal.fs.FloatRectangle(xValue, yTop, widthOfBar, 1));
					else
						geom.addRectangle2(new com.aspose.slides.internal.fs.FloatRectangle(xValue, yTop, widthOfBar, -yValue));
					point.buildShape(geom, absDepth, labelsCenterZ, new AnimationOptions(1f, 0));
				}
				finally
				{
					// Disposing in finally releases the geometry even if buildShape throws.
					if (geom != null)
						geom.dispose();
				}

				boolean isLower = ChartScaleHelper.subtractRounded(yValue, 0) <= 0;

				com.aspose.slides.internal.fs.PointF2 p = DataLabelLayout.computeLabelOrigin(xValue, widthOfBar, baseAxisY, yValue, isLower).copy();
				labelGenerators.addItem(new DataLabelItem(originalValueIndex, index, p.copy(), isLower, labelsCenterZ));
			}
		}
		DataLabelLayout.layoutDataLabels(labelGenerators, chartContext);
	}
}
