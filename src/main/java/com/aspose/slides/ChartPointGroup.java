/*
 * Stacks a group of data points as segments, each weighted by its absolute value over the total
 * that sumLengths gives, and adds a placed label with a leader line for each point that shows one.
 * The constructor builds the segments and then adds children in a fixed order: segments, leader
 * lines, series points. A PieDataPoint and its LeaderLine are only created together, so
 * seriesPoints[i] and labels[i] always belong to the same point. applyLayout sizes each segment
 * along the group's height. arrange then offsets and commits the segments, fits and commits the
 * labels, and ends the visible leader lines.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;

class ChartPointGroup extends SpanDistributor
{
	private PointSegment[] segments;
	private final PieDataPoint[] seriesPoints;
	private final LeaderLine[] labels;

	@Override
	protected ChartElement[] getItems()
	{
		return this.segments;
	}

	public ChartPointGroup(DataPoint[] points)
	{
		this.segments = new PointSegment[points.length];
		double total = sumLengths(com.aspose.slides.ms.System.ArrayHelper.toList(points));
		// With a total of 0 or less, all three arrays end up empty and the group gets no children,
		// so no weight is ever divided by a zero total.
		if (total > 0)
		{
			for (int i = 0; i < this.segments.length; i++)
			{
				DataPoint p = points[i];
				// If sumLengths gives 8 for the values 2 and -6, the weights are 0.25 and 0.75.
				this.segments[i] = new PointSegment(p, com.aspose.slides.ms.System.Math.abs(p.getValue()) / total);
			}

			this.distribute(total);

			List<PieDataPoint> series = new List<PieDataPoint>();
			List<LeaderLine> labels = new List<LeaderLine>();
			for (int i = 0; i < points.length; i++)
			{
				DataPoint p = points[i];
				PointSegment segment = this.segments[i];
				// Points are filtered here so the two lists stay index-aligned; layoutLabels and
				// positionLabels pair labels[i] with seriesPoints[i].
				if (p.getLabel() != null && p.getLabel().isVisible() && segment.getAmount() > 0)
				{
					series.addItem(new PieDataPoint(segment, p));
					labels.addItem(new LeaderLine(p));
				}
			}

			this.seriesPoints = (PieDataPoint[])series.toArray(new PieDataPoint[0]);
			this.labels = (LeaderLine[])labels.toArray(new LeaderLine[0]);
		}
		else
		{
			this.seriesPoints = new PieDataPoint[0];
			this.segments = new PointSegment[0];
			this.labels = new LeaderLine[0];
		}

		for (PointSegment s : this.segments)
		{
			this.addChild(s);
		}

		for (LeaderLine l : this.labels)
		{
			this.addChild(l);
		}

		for (PieDataPoint p : this.seriesPoints)
		{
			this.addChild(p);
		}
	}

	@Override
	protected void applyLayout(LayoutContext layoutContext)
	{
		PivotPoint growthBounds = (PivotPoint)layoutContext;

		// Segments stack along y from the bound's y offset, and each takes the bound height times
		// its weight over getTotal; with getTotal 4, a weight of 1 in a bound 200 high gets 50.
		float x = growthBounds.getOffsetY();
		for (PointSegment s : this.segments)
		{
			double sweep = com.aspose.slides.ms.System.Math.abs(s.getWeight()) / this.getTotal();
			s.setBounds(new PivotPoint(growthBounds.getWidth(), (growthBounds.getHeight() * (float)sweep), growthBounds.getOffsetX(), x));
			x += s.getLength();
		}

		for (PieDataPoint p : this.seriesPoints)
		{
			p.setBounds(p.getRestBounds());
		}

		for (LeaderLine l : this.labels)
		{
			l.setBounds(layoutContext);
		}
	}

	@Override
	protected void arrange(LayoutContext layoutContext)
	{
		// Offsets restart at 0 here, relative to the group, while applyLayout starts from the
		// bound's own offset.
		float x = 0;
		for (PointSegment s : this.segments)
		{
			s.setOffset(x);
			x += s.getLength();
			s.commit();
		}
		// Labels are fitted and committed first because positionLabels reads each point's bounds
		// and angle to end its leader line.
		this.layoutLabels((PivotPoint)layoutContext);
		this.positionLabels();
    }

	private void layoutLabels(PivotPoint bounds)
	{
		// The plot area is expressed in this group's frame by shifting its origin by minus the
		// group offset.
		FloatRectangle allowed = new FloatRectangle(-bounds.getOffsetX(), -bounds.getOffsetY(), this.getPlotArea().getWidth(), this.getPlotArea().getHeight());
		for (int i = 0; i < this.seriesPoints.length; i++)
		{
			PieDataPoint p = this.seriesPoints[i];
			PointSegment s = p.getSegment();
			PointF2 pos = new PointF2();
			// a gap of 3 points separates the segment from its label
			switch (p.getPosition())
			{
				// Position code 2 puts the label on the segment's location, code 4 offsets it
				// along y past the segment's label y, and any other code offsets it along x past
				// the label span.
				case 2:
					s.getLocation().copyTo(pos);
					break;
				case 4:
					pos = new PointF2(s.getLocation().getX(), s.getLabelY() + 3 + (p.getSpacing() / 2));
					break;
				default:
					pos = new PointF2(s.getLabelX() + s.getLabelHeight() + 3 + (p.getLabelSize() / 2), s.getLocation().getY());
					break;
			}
			PointF2 fitted = p.fitLabel(pos.copy(), allowed.copy()).copy();
			p.setLabelX(fitted.getX());
			p.setLabelY(fitted.getY());
			p.commit();
			// A leader line is shown only when fitting left the label with a non-zero offset.
			this.labels[i].setVisible(p.getOffsetX() != 0 || p.getOffsetY() != 0);
		}
	}

	private void positionLabels()
	{
		for (int i = 0; i < this.labels.length; i++)
		{
			LeaderLine l = this.labels[i];
			if (l.isVisible())
			{
				PieDataPoint p = this.seriesPoints[i];
				PointSegment s = p.getSegment();
				// The line is ended against the segment's label span, from labelX to labelX plus
				// the label height, at the segment's y.
				PointF2[] ends = new PointF2[]{new PointF2(s.getLabelX(), s.getLocation().getY()), new PointF2(s.getLabelX() + s.getLabelHeight(), s.getLocation().getY())};
				l.setEnd(l.computeEnd(p.getBounds().copy(), ends, p.getAngle()));
			}
			// Commit runs for every label, hidden ones included.
			l.commit();
		}
	}

	@Override
	protected void refresh()
	{
		for (ChartElement2 e : this.getChildElements())
		{
			e.applyChanges();
		}
	}
}
