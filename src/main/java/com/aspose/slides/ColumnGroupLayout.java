/*
 * Groups bubble series on a pair of axes. The constructor creates and registers a
 * BubbleSeriesRenderer for each series, then calls finishLayout. computeMaxBubbleValue returns the
 * largest visible point value across all series, and each series renderer uses it as the shared
 * size reference.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class ColumnGroupLayout extends AxisLayoutItem
{
 	ColumnGroupLayout(ChartSeries2[] series, AxisRef dAxis, AxisRef vAxis)
	{
		super(dAxis, vAxis);

		for (ChartSeries2 s : series)
		{
			BubbleSeriesRenderer renderer = new BubbleSeriesRenderer(this, s);
			this.seriesRenderers.addItem(renderer);
			this.registerChild(renderer);
		}
		
		this.finishLayout();
	}

 	final double computeMaxBubbleValue()
	{
		// Starts at 0, so if no point is visible, or every value is negative without absolute
		// mode, the result is 0.
		double value = 0.0F;

		for (int i = 0; i < this.seriesRenderers.size(); i++)
		{
			ChartGroupData series = this.seriesRenderers.get_Item(i);
			// Absolute mode is read per series, so series in one group may compare raw values and
			// magnitudes together.
			boolean absoluteBubbles = series.getGroup().getAxis().shouldUseAbsoluteValues();

			for (int j = 0; j < series.renderers.size(); j++)
			{
				if (series.renderers.get_Item(j).getPoint().isHidden())
				{
					continue;
				}

				double pointValue = series.renderers.get_Item(j).getPoint().getValue();

				if (absoluteBubbles)
				{
					pointValue = MathHelper.abs(pointValue);
				}

				if (value < pointValue)
				{
					value = pointValue;
				}
			}
		}

		return value;
	}
}
