/*
 * Lays out a 3-D column chart in which each series is its own row in depth and its points are
 * columns across the category slots. Column width and side gap come from the first series group's
 * gap width, and row depth from the depth percent and gap depth. Each column becomes a 3-D shape
 * on its data point, and the label anchors from all rows are laid out together at the end. A
 * category axis whose scaling reports type 1 throws NotImplementedException before anything is
 * drawn.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;

class Column3DLayout
{
	static void layoutBars(float baseAxisY, double axesInNormCoords, int numberOfSeries, final ChartRenderContext chartContext)
	{
		IRotation3D rotation = chartContext.getChart().getRotation3D();
		float rotationY = rotation.getRotationY() & 0xFFFF;
		List rawSeriesCollection = chartContext.getSeriesList();
		ChartAxis categoryAxis = chartContext.getCategoryAxis();
		ChartAxis valueAxis = chartContext.getValueAxis();
		// this functionality is NOT implemented yet
		if (chartContext.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
			throw new NotImplementedException("Not implemented rendering of CategoryAxisType.Date for 3-D Column Chart");
		float depthPercent = (float)(rotation.getDepthPercents() & 0xFFFF) / 100;
		float depthBetweenSeries = (float)(chartContext.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100;
		float gapBetweenSeries = (float)(chartContext.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100;
		float gapBetweenSticks = chartContext.getPlotArea().getWidth() / numberOfSeries;
		float spaceBetweenSticks = gapBetweenSticks;

		// The slot holds one column plus gapWidth columns' worth of gap; a 100-wide slot with gap
		// width 150 (1.5) gives a 40-wide column and a 60 gap, so the column starts 30 into the
		// slot.
		float objWidth = gapBetweenSticks / (1 + gapBetweenSeries);
		float objGapSize = objWidth * gapBetweenSeries;

		// The depth a row gets in total is the slot width times the depth percent, split the same
		// way between the column and its gap.
		float objDepth = spaceBetweenSticks * depthPercent / (1 + depthBetweenSeries);

		List<DataLabelItem> labelGenerators = new List<DataLabelItem>();
		for (int i = 0; i < rawSeriesCollection.size(); i++)
		{
			int linearIndex = i;
			// Series are walked back to front by default; a reversed series axis undoes that flip
			// and restores the stored order.
			linearIndex = rawSeriesCollection.size() - 1 - linearIndex;
			if (chartContext.getSeriesAxis().getScaling().isPlotOrderReversed())
				linearIndex = rawSeriesCollection.size() - 1 - linearIndex;
			ChartSeries2 ser = (ChartSeries2)rawSeriesCollection.get_Item(linearIndex);
			int originalValueIndex = ser.getSeriesIndex();

			List points = ser.getPoints();

			// Each row takes objDepth plus its gap, and z sits at the end of row i+1 less half a
			// gap; without right-angle axes, rows are placed at negative z, counted from the last
			// row instead.
			float zValue = (objDepth + objDepth * depthBetweenSeries) * (i + 1) - objDepth
					* depthBetweenSeries / 2;
			if (!rotation.getRightAngleAxes())
			{
				zValue = -(objDepth + objDepth * depthBetweenSeries) * (rawSeriesCollection
						.size() - 1 - i) - objDepth * depthBetweenSeries / 2;
			}

			for (int j = 0; j < numberOfSeries; j++)
			{
				int linUpernalIndex = j;
				// Unlike the series loop, the column order also flips at exactly 180 degrees.
				if (rotationY >= 180.0f)
					linUpernalIndex = numberOfSeries - 1 - linUpernalIndex;
				float curXValue = chartContext.getPlotArea().getX() + (gapBetweenSticks * linUpernalIndex + objGapSize / 2);

				int index = linUpernalIndex;
				if (categoryAxis.getScaling().isPlotOrderReversed())
					index = numberOfSeries - 1 - linUpernalIndex;
				if (index >= points.size())
					continue;
				DataPoint point = null;
				if (index < points.size())
					point = (DataPoint)points.get_Item(index);
				if (point == null || point.isEmpty())
					continue;
				double val = valueAxis.toScaledValue(point.getValue());
				float curHeight = (float)ChartScaleHelper.subtractRounded(axesInNormCoords, val) / (float)(valueAxis.getMaxValue() - valueAxis.getMinValue()) * chartContext.getPlotArea().getHeight();

				if (valueAxis.getScaling().isPlotOrderReversed())
					curHeight = -curHeight;
				float curTop = chartContext.getPlotArea().getY() + curHeight;

				com.aspose.slides.internal.drawing6.Geometry geom = new com.aspose.slides.internal.drawing6.Geometry();
				try
				{
					// The coordinates are rounded to integers, and the height is negated so the
					// rectangle runs from the column top down to the axis.
					geom.addRectangleInt(new com.aspose.slides.internal.fs.IntRectangle(
							com.aspose.slides.internal.events2.NumberConverter.toInt(Float.valueOf(curXValue), 13),
							com.aspose.slides.internal.events2.NumberConverter.toInt(Float.valueOf(curTop), 13),
							com.aspose.slides.internal.events2.NumberConverter.toInt(Float.valueOf(objWidth), 13),
							-com.aspose.slides.internal.events2.NumberConverter.toInt(Float.valueOf(curHeight), 13)));
					point.buildShape(geom, objDepth, zValue, new AnimationOptions(1f, 0));
				}
				finally
				{
					if (geom != null)
						geom.dispose();
				}

				// The test is strictly below zero here, so a zero-height column does not count as
				// lower.
				boolean isLower = ChartScaleHelper.subtractRounded(curHeight, 0) < 0;

				// The label anchor is the column's horizontal center, at the axis y shifted by the
				// column height.
				com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(curXValue + objWidth / 2, baseAxisY + curHeight);
				labelGenerators.addItem(new DataLabelItem(originalValueIndex, index, p.copy(), isLower, zValue));
			}
		}
		DataLabelLayout.layoutDataLabels(labelGenerators, chartContext);
	}
}
