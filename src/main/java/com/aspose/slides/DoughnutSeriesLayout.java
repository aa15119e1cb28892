/*
 * Builds and lays out one doughnut ring from its data points. Each point becomes a sector whose
 * sweep is proportional to its absolute value. Points whose series is visible and whose fraction
 * is positive get a label, and a leader line when either label format asks for one. Layout runs in
 * a fixed order: sectors, then labels, then leader lines. The last step needs the label bounds
 * from the previous one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.ArrayExtension;
import com.aspose.slides.ms.System.MathHelper;

class DoughnutSeriesLayout extends SpanDistributor
{
	private final PieDataPoint[] labeledSlices;
	private final LeaderLine[] leaderLines;
	private final DoughnutSector[] sectors;
	/**
	 * Explosion percent for this ring, or -1 when the ring is not exploded.
	 */
	private final int explosion;

	public DoughnutSeriesLayout(double startAngle, int explosion, DataPoint [] dataPoints)
	{
        this.explosion = explosion;

		double total = sumLengths(ArrayExtension.asGenericEnumerable(dataPoints));

		// A total of zero or less leaves every array empty, so the ring has no children.
		if (total > 0)
		{
			this.sectors = new DoughnutSector[dataPoints.length];
			for (int index = 0; index < dataPoints.length; index++)
			{
				DataPoint dataPoint = dataPoints[index];
				// With a total of 100, a value of -10 gives fraction 0.1 and a 36-degree sweep.
				// Each sector starts where the previous one ended.
				double fraction = MathHelper.abs(dataPoint.getValue()) / total;
				double sweepAngle = fraction * 360;
				DoughnutSector sector = new DoughnutSector(dataPoint, startAngle, sweepAngle, fraction, dataPoint.getValue());
				sectors[index] = sector;
				startAngle += sweepAngle;
			}

			distribute(total);

			List<PieDataPoint> labeledList = new List<PieDataPoint>();
			List<LeaderLine> leaderList = new List<LeaderLine>();

			for (int index = 0; index < dataPoints.length; index++)
			{
				DataPoint dataPoint =  dataPoints[index];
				PieSector sector = sectors[index];
				// A label needs a visible series and a positive fraction. A leader line is added
				// when either the chart-level label format or the series default label format
				// shows leader lines.
				if (dataPoint.getSeries() != null && dataPoint.getSeries().isVisible() &&
					sector.getFraction() > 0)
				{
					labeledList.addItem(new PieDataPoint(sector, dataPoint));
					if (dataPoint.getSeries().getChart().getDataLabelFormat().getShowLeaderLines() || 
					    dataPoint.getOwner().getSeries().getLabels().getDefaultDataLabelFormat().getShowLeaderLines())
					{
						leaderList.addItem(new LeaderLine(dataPoint));
					}
				}
			}
    
            this.labeledSlices = (PieDataPoint[]) labeledList.toArray(new PieDataPoint[]{});
	        this.leaderLines = (LeaderLine[]) leaderList.toArray(new LeaderLine[]{});
		}
		else
		{
            this.labeledSlices = new PieDataPoint[]{};
			this.sectors = new DoughnutSector[]{};
			this.leaderLines = new LeaderLine[]{};
		}

		// Children are registered in order: sectors, then leader lines, then labels.
		for (DoughnutSector sector : sectors)
		{
			registerChild(sector);
		}

		for (LeaderLine line : leaderLines)
		{
			registerChild(line);
		}

		for (PieDataPoint labeledSlice : labeledSlices)
		{
			registerChild(labeledSlice);
		}
	}

	@Override
	protected ChartElement[] getItems()
	{
		return sectors;
	}

	@Override
	protected void applyStyleCore(LayoutContext context)
	{
		for (DoughnutSector sector : sectors)
		{
			sector.applyStyle(context);
		}

		for (PieDataPoint labeledSlice : labeledSlices)
		{
			labeledSlice.applyStyle(labeledSlice.getStyleRef());
		}

		for (LeaderLine line : leaderLines)
		{
			line.applyStyle(context);
		}
	}

	@Override
	protected void performLayout(LayoutContext context)
	{
		PivotPoint pivot = (PivotPoint)context;
		positionSectors(pivot);
		positionLabels(pivot);
		updateLeaderLines();
	}

	private void positionSectors(PivotPoint pivot)
	{
		for (DoughnutSector sector : sectors)
		{
			if (explosion >= 0)
			{
				// A point's own explosion percent overrides the ring's unless it is negative. For
				// example, outer radius 80 at 25 percent moves the sector 20 outward.
				int i = sector.getExplosionPercent() < 0 ? explosion : sector.getExplosionPercent();
				PointF2 point = sector.computePoint(sector.getOuterRadius() * (i / 100.0), pivot).toPointF();
				sector.setX(point.getX());
				sector.setY(point.getY());
			}
			sector.finishLayout();
		}
	}

	private void positionLabels(PivotPoint pivot)
	{
		// The bounds are shifted by the negated pivot offset, which places them in the same frame
		// as the label positions.
		FloatRectangle bounds =  new FloatRectangle(
            -pivot.getOffsetX(),
            -pivot.getOffsetY(),
            getSize().getWidth(),
            getSize().getHeight());
		// With no hole, labels are placed by slice type. Otherwise every label anchors at the ring
		// midpoint.
		boolean foilTransform = ((DoughnutGroup)getParent()).getHoleSize() == 0;

		for (int i = 0; i < labeledSlices.length; i++)
		{
			PieDataPoint labeledSlice = labeledSlices[i];
			DoughnutSector sector = labeledSlice.getSector();
			PointF2 center = new PointF2();
			if (foilTransform)
			{
				double w = sector.getOuterRadius() - sector.getRadius();

				switch (labeledSlice.getSliceType())
				{
					case 2:
						sector.getMidPoint().copyTo(center);
						break;
					// The ring width w scales the anchor distance. With inner 50 and outer 75,
					// case 4 anchors just inside the ring at 74, and the default case anchors just
					// outside at 76.
					case 4:
						sector.pointOnEdge(
                            labeledSlice.getLabelElement().getPlacement().getEdgeOffset(),
                            sector.getRadius() + w * 0.96).copyTo(center);
						break;
					default:
						sector.pointOnOuterEdge(
                            labeledSlice.getLabelElement().getPlacement().getEdgeOffset(),
                            sector.getRadius() + w * 1.04).copyTo(center);
						break;
				}
			}
			else
			{
				sector.getMidPoint().copyTo(center);
			}

			PointF2 labelPoint = labeledSlice.computeLabelPosition(center.toPointF(), bounds.copy()).toPointF();

			labeledSlice.setX(labelPoint.getX());
			labeledSlice.setY(labelPoint.getY());
			labeledSlice.finishLayout();

			if (i < leaderLines.length)
			{
				// A leader line stays visible when the slice has a fraction or the label has a
				// vertical offset.
				leaderLines[i].setVisible(labeledSlice.getFraction() != 0 || labeledSlice.getOffsetY() != 0);
			}
		}
	}

	private void updateLeaderLines()
	{
		for (int i = 0; i < leaderLines.length; i++)
		{
			LeaderLine leaderLine = leaderLines[i];
			// Only lines that are still visible are re-checked against the label bounds, using the
			// sector midpoint as the anchor. Every line is finished either way.
			if (leaderLine.isVisible())
			{
				PieDataPoint labeledSlice = labeledSlices[i];
				PointF2[] points = new PointF2[]{labeledSlice.getSector().getMidPoint()};

				leaderLine.setVisible(leaderLine.updateVisibility(
                    labeledSlice.getLabelElement().getBounds(),
                    points,
                    labeledSlice.getLabelFormat()));
			}
			leaderLine.finishLayout();
		}
	}

	@Override
	void refreshChildren()
	{
		for (ChartElement2 child : getChildren())
		{
			child.refreshChildren();
		}
	}
}
