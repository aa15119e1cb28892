/*
 * Lays out the labelled points of a value axis for column charts and converts values into offsets
 * along that axis. layoutBars collects the points and orders them. It sizes each label cell and
 * then calls computeExtents, which measures how far the labels spill past either end of the axis.
 * adjustAxisRange can raise majorUnit and rebuild the ticks until the labels fit. It also records
 * firstValue and lastValue, which valueToOffset later reads, so it must run before any offsets are
 * computed. layoutLabels places each label at a position proportional to its transformed value and
 * then refreshes the series elements.
 */
package com.aspose.slides;

//Auxiliary class for chart layout
class ColumnLayout extends ValueAxisTickBase
{
	@Override
	public com.aspose.slides.internal.fs.SizeF2 getLayout()
	{
		return this.computeLayoutSize();
	}
	ColumnLayout(ChartAxis axis)
	{
		super(axis);
	}
	//Arranges the columns on the chart
	@Override
	protected void layoutBars(LayoutContext clip)
	{
		// Clears the earlier layout and refills points from the clip, so the reversal and
		// computeExtents below work on the current points only.
		resetLayout();
		this.collectPoints(clip);

		//reverse draw order for column layout
		if (this.getAxisData().getAxis().isPlotOrderReversed())
		{
		} else {
			this.points.reverse();
		}

		com.aspose.slides.internal.fs.SizeF2 sz = this.getCellMetrics(clip).getCellSize();

		this.setAvailableLength(clip.getLength() );
		// The content box takes its width from the cell width plus label padding, and its height
		// from the cell height unchanged.
		this.setContentWidth(sz.getWidth() + this.getLabelPadding());
		this.setContentHeight(sz.getHeight());

		// Runs last so it sees the freshly collected and reordered points; it leaves their order
		// as it found them.
		this.computeExtents(clip);
	}
	//Positions the labels of the columns
	@Override
	protected void layoutLabels(LayoutContext clip)
	{
		// The ends and every point value pass through the same transformValue, so the ratio below
		// compares values on one scale.
		double min = this.getAxisData().transformValue(this.getMinValue());
		double max = this.getAxisData().transformValue(this.getMaxValue());

		for (int i = 0; i < this.points.size(); ++i)
		{
			LayoutPoint lp = this.points.get_Item(i);
			double val = this.getAxisData().transformValue(com.aspose.slides.internal.runtime.TypeChecks.unbox(lp.getValue(), double.class));

			float offset;
			if (this.getAxisData().getAxis().isPlotOrderReversed())
			{
				// With min 0, max 100, value 25 and axis length 200, the ratio is 0.25 and the
				// offset is 50; the non-reversed branch mirrors this to 200 - 50 = 150.
				offset = (float) ((double) ((min - val)/(min - max) * this.getAxisLength()));
			}
			else
			{
				offset = this.getAxisLength() - (float) ((double) ((min - val)/(min - max) * this.getAxisLength()));
			}

			// Centres the label on its position, so a label of size 20 at offset 150 gets a top of
			// 140.
			offset -= lp.getSize() / 2.0f;

			// Label position 0 keeps the label at the padding edge; any other value right-aligns
			// it against the plot width minus the padding.
			lp.setLeft(this.getLabelPosition() == 0 ? this.getLabelPadding() : this.getPlotWidth() - this.getLabelPadding() - lp.getWidth());
			lp.setTop(offset);
		}

		for (ChartElement2 se : this.getSeriesElements())
		{
			// Series elements update only after every label has its final top and left.
			se.updateLayout();
		}
	}
	//Adjusts the drawing area depending on the columns drawn
	@Override
	protected void adjustAxisRange(LayoutContext lc)
	{
		float len = lc.getLength();

		// With a cell spacing of 20 and 11 points, the labels need 200; on a length of 150 that
		// does not fit.
		float totalSpace = this.getCellMetrics(lc).getCellSpacing() * (this.points.size() - 1);

		if (this.getAxisData().isAutoMajorUnit() && this.points.size() > 2 &&
			totalSpace > len)
		{
			// The major unit rises by one and the ticks are rebuilt, and the recursion repeats
			// until the spacing fits, the point count drops to 2 or fewer, or the major unit is no
			// longer automatic.
			++this.majorUnit;

			this.rebuildTicks();
			this.adjustAxisRange(lc);
		}

		// firstValue and lastValue are set only when there are at least two points; with fewer
		// they keep their earlier values.
		if (this.points.size() >= 2)
		{
			this.firstValue = com.aspose.slides.internal.runtime.TypeChecks.unbox(this.points.get_Item(0).getValue(), double.class);
			this.lastValue = com.aspose.slides.internal.runtime.TypeChecks.unbox(this.points.get_Item( (this.points.size() - 1)).getValue(), double.class);

			if (this.getAxisData().isAutoMinorUnit())
			{
				// The automatic minor unit is a tenth of the major unit, so a major unit of 5
				// gives 0.5.
				this.getAxisData().setMinorUnit(this.getAxisData().isAutoMajorUnit() ? this.majorUnit / 10: this.getAxisData().getMajorUnit() / 10.0);
			}
		}
	}
	//Applies the axis offsets to the area for items.
	@Override
	protected void applyOffsets()
	{
		this.applyAxisOffsets();
	}
	//Used to calculate possible size of labels.
	@Override
	protected void computeExtents(LayoutContext clip)
	{
		// Both extents reset first, so an axis without labels reports no overflow at either end.
		this.startExtent = 0.0f;
		this.endExtent = 0.0f;
		if (!this.hasLabels()) return;

		float min = 0.0f;
		float max = 0.0f;

		// Points sit evenly along the axis: 3 points on a length of 100 are 50 apart, at 0, 50 and
		// 100.
		float spacing = this.getAxisLength() / (this.points.size() - 1);
		float dx, dy, sz;
		if (this.getAxisData().getAxis().isPlotOrderReversed())
		{
		} else {
			// This is the same conditional reversal as in layoutBars; the matching one after the
			// loop puts the points back in their original order.
			this.points.reverse();
		}

		for (int i = 0; i < this.points.size(); ++i)
		{
			float step = spacing * i;
			// A rotation of 0 or any multiple of 90 centres the label on its step, reaching half
			// its size to each side.
			if (this.getAxisData().getRotationAngle() == 0 || this.getAxisData().getRotationAngle() % 90 == 0)
			{
				sz = this.points.get_Item(i).getSize();
				dx = step - sz / 2.0f;
				dy = step + sz / 2.0f;
			}
			else
			{
				sz = this.points.get_Item(i).getSize();
				// Positive angles let the label hang back from its step, while negative angles
				// make it start before the axis by the label extent.
				if (this.getAxisData().getRotationAngle() > 0)
				{
					dx = step  + this.getLabelExtent() - sz;
					dy = this.getLabelExtent();
				}
				else
				{
					dx = this.getLabelExtent() * -1.0f;
					dy = step - this.getLabelExtent() + sz;
				}
			}

			// min keeps the most negative start. A label of size 20 at step 0 starts at -10, which
			// later becomes a startExtent of 10.
			if ((dx < 0.0f) && dx < min)
				min = dx;

			// max keeps the largest overrun past the clip length. A label of size 20 at step 100
			// on a length of 100 ends at 110, giving an endExtent of 10.
			if (dy > clip.getLength() &&
				dy - clip.getLength() > max)
				max = dy - clip.getLength();
		}

		if (this.getAxisData().getAxis().isPlotOrderReversed())
		{
		} else {
			this.points.reverse();
		}


		this.startExtent = min * -1.0f;
		this.endExtent = max;
	}
	/**
	 * Maps the first recorded value to 0 and the last to the full axis length, or the reverse when
	 * plot order is reversed. With values 0 to 10 on a length of 200, value 5 maps to 100 either
	 * way.
	 */
	@Override
	float valueToOffset(double value)
	{
		double max = this.getAxisData().transformValue(this.lastValue);
		double min = this.getAxisData().transformValue(this.firstValue);

		float offset;
		if (this.getAxisData().getAxis().isPlotOrderReversed())
		{
			offset = this.getAxisLength() - (float) ((double) ((value - min)/(max - min) * this.getAxisLength()));
		}
		else
		{
			offset = (float) ((double) ((value - min)/(max - min) * this.getAxisLength()));
		}
		return offset;
	}
}
