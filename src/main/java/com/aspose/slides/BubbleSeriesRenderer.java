/*
 * Lays out one series of a bubble chart. The constructor creates a point renderer for each data
 * point. For each visible point whose label shows leader lines, it also adds a connector and, when
 * enabled, a leader line, registering every object as a child. layoutBubbles sizes each bubble so
 * that its area is proportional to its value against the largest value in the whole group. It then
 * lays out connectors, leader lines, value series and labels, in that order.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.Interfaces;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class BubbleSeriesRenderer extends BubbleSeriesBase
{
    
	BubbleSeriesRenderer(AxisLayoutItem parent, ChartSeries2 series)
	{
		super(parent, series);
		
		// Each iterator in this class is disposed in a finally block when it implements
		// IDisposable, even if the loop throws.
		final Iterator points$1 = getSeries().getPoints().iterator();
		try
		{
			while (points$1.hasNext())
			{
				DataPoint point = (DataPoint) points$1.next();

				BubblePointRenderer pointRenderer = new BubblePointRenderer(point);
				this.pointRenderers.addItem(pointRenderer);
				this.registerChild(pointRenderer);
				
				if (!pointRenderer.getPoint().isHidden() && point.getDataLabel() != null && point.getDataLabel().isShowLeaderLines())
				{
					LeaderLineRenderer label = new LeaderLineRenderer(pointRenderer);
					this.connectorList.addItem(label);
					this.registerChild(label);			

					// A LeaderLine is added only when the series label format or the chart's
					// default label format turns leader lines on; otherwise the point gets only
					// the connector.
					if (point.getDataLabel().getOwnerSeries().getDataLabelFormat().getShowLeaderLines() || series.getChart().getLabels().getDefaultDataLabelFormat().getShowLeaderLines())
					{
						LeaderLine leaderLine = new LeaderLine(point);
						this.leaderLines.addItem(leaderLine);
						this.registerChild(leaderLine);
					}
				}
			}
		}
		finally
		{
			if (Interfaces.isInstance(points$1, IDisposable.class))
			{
				((IDisposable) points$1).dispose();
			}

		}
	}
	
	@Override
	public int getChartKind()
	{
		return 4;
	}
	
	@Override
	protected void layoutBubbles(LayoutContext parentSize)
	{
       // Apply position and size to the parent layout
		setPosition(parentSize.getPosition());
		setSize(parentSize.getSize());

		// also update the size of bubbles
		double maxOverallBubbleSize = Interfaces.cast(getGroupLayout(), ColumnGroupLayout.class).computeMaxBubbleValue();
		float maxBubbleRadius = computeBubbleScale();

		int i = 0;
		while (i < this.pointRenderers.size())
		{
			// A NaN value gets a zero-size layout and is skipped.
			if (DoubleHelper.isNaN(this.pointRenderers.get_Item(i).getPoint().getValue()))
			{
				this.pointRenderers.get_Item(i).setLayoutSize(new LayoutContext(0f, 0f));
				i += 1;

				continue;
			}
			// The largest bubble's area is divided by the largest value to give area per unit, and
			// the radius then follows from value times that area; for example, with a maximum
			// radius of 20 and a maximum value of 100, chartSize = 4π, and a value of 25 gives
			// sqrt(25 * 4) = 10.
			final float chartSize = (float)(Math.PI * MathHelper.pow(maxBubbleRadius, 2) / maxOverallBubbleSize);
			float bubbleSize = (float)MathHelper.sqrt(this.pointRenderers.get_Item(i).getPoint().getValue() * chartSize / Math.PI);
			// Scaled by the chart's bubble size percentage; for example, 150 makes bubbles 1.5
			// times larger.
			bubbleSize *= this.pointRenderers.get_Item(i).getPoint().getOwner().getChart().getBubbleSizeScale() / 100f;
			ILineFormat la = this.pointRenderers.get_Item(i).getPoint().getPointData().getFormat().getLine();
			
			// A point with no line format of its own uses the chart's line format.
			if (la.isFormatNotDefined())
				la = getSeries().getChart().getFormat().getLine();
			// Half the outline width is taken off the diameter, and a NaN width counts as 0; for
			// example, a radius of 10 with width 3 gives 20 - 1.5 = 18.5.
			final float halfWidth = DoubleHelper.isNaN(la.getWidth()) ? 0f : (float)la.getWidth() / 2f;
			this.pointRenderers.get_Item(i).setLayoutSize(new LayoutContext(bubbleSize * 2f - halfWidth, bubbleSize * 2f - halfWidth));
			i += 1;
		}

		// reposition connectors.
		final Iterator connectors$1 = this.connectorList.iterator();
		try
		{
			while (connectors$1.hasNext())
			{
				Connector2 connector = (Connector2) connectors$1.next();
				
				// Reassigns each connector its current route coordinates, after the bubble sizes
				// above have been set.
				connector.setRouteCoordinates(connector.getRouteCoordinates());
			}
		}
		finally
		{
			if (Interfaces.isInstance(connectors$1, IDisposable.class))
			{
				((IDisposable) connectors$1).dispose();
			}

		}

		final Iterator leaderLine$1 = this.leaderLines.iterator();
		try
		{
			while (leaderLine$1.hasNext())
			{
				LeaderLine leaderLine = (LeaderLine) leaderLine$1.next();
				
				leaderLine.layout(parentSize);
			}
		}
		finally
		{
			if (Interfaces.isInstance(leaderLine$1, IDisposable.class))
			{
				((IDisposable) leaderLine$1).dispose();
			}

		}
		
		final Iterator valuePoints = this.valueSeries.iterator();
		try
		{
			while (valuePoints.hasNext())
			{
				ValueSeriesBase renderer = (ValueSeriesBase) valuePoints.next();
				
				renderer.layout(parentSize);
			}
		}
		finally
		{
			if (Interfaces.isInstance(valuePoints, IDisposable.class))
			{
				((IDisposable) valuePoints).dispose();
			}

		}
		
		// Labels are laid out last, after points, connectors, leader lines and value series.
		layoutLabels(parentSize);
	}
	
	/**
	 * The largest bubble radius is the smaller center offset of the plot area divided by 8.4; for
	 * example, offsets of 168 and 210 give 168 / 8.4 = 20.
	 */
	final float computeBubbleScale()
	{
		final float referenceRatio = 8.4F;
		final PivotPoint center = Interfaces.cast(getChart().getLayoutContext().getChartRenderInfo(), ChartRenderInfo.class).centerAt(new LayoutContext(getSeries().getPlotArea().getWidth(), getSeries().getPlotArea().getHeight()));
		return MathHelper.min(center.getOffsetX(), center.getOffsetY()) / referenceRatio;
	}
}
