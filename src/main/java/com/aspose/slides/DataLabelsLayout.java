/*
 * Lays out the data labels of one series. Each point gets a BarDataLabelLayout. A visible label of
 * an undeleted point also gets a connector, plus a leader line when either the series or the
 * chart's default label format shows leader lines. applyLayout gives each label a slot from the
 * available width and the group overlap and gap ratios, and hides labels it cannot place. arrange
 * then places labels by index, positions the connectors against them, updates and sorts the series
 * lines and commits every child. The connectors list only holds entries for visible labels, so its
 * indices need not match those of labelLayouts.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class DataLabelsLayout extends SeriesLinesContainer
{
	DataLabelsLayout(AxisLayoutItem layout, ChartSeries2 data)
	{
		super(layout, data);

		// When the iterator implements IDisposable it is disposed in finally, even if building a
		// label throws.
		Iterator iterator = this.getSeriesData().getPoints().iterator();
		try
		{
			while (iterator.hasNext())
			{
				DataPoint point = (DataPoint)iterator.next();
				BarDataLabelLayout label = new BarDataLabelLayout(point);
				this.labelLayouts.addItem(label);
				this.addChild(label);
				// Every point gets a label layout, so labelLayouts index i matches point i whether
				// or not the point has a connector.
				if (!point.isDeleted() && point.getLabel() != null && point.getLabel().isVisible())
				{
					Connector2 connector = new Connector2(label);
					this.connectors.addItem(connector);
					this.addChild(connector);

					if (point.getLabel().getSeries().getDataLabelFormat().getShowLeaderLines() || data.getData().getLabels().getDefaultDataLabelFormat().getShowLeaderLines())
					{
						LeaderLine line = new LeaderLine(point);
						this.leaderLines.addItem(line);
						this.addChild(line);
					}
				}
			}
		}
		finally
		{
			if (iterator instanceof IDisposable)
			{
				((IDisposable)iterator).dispose();
			}
		}

		this.createSeriesLines();
	}

	@Override
	protected void applyLayout(LayoutContext layoutContext)
	{
		this.fitWidth(layoutContext.getWidth());
		this.fitHeight(layoutContext.getHeight());

		ValueAxisBase va = (ValueAxisBase)(this.getAxisLayout().axis instanceof ValueAxisBase ? this.getAxisLayout().axis : null);

		for (int i = 0; i < this.labelLayouts.size(); i++)
		{
			BarDataLabelLayout label = (BarDataLabelLayout)this.labelLayouts.get_Item(i);
			// A label is sized only if its point is not deleted and, on a logarithmic axis, its
			// value is not NaN; otherwise it takes the whole context and is hidden.
			if (!label.getPoint().isDeleted() && (!va.getAxisInfo().getScale().isLogarithmic() || !com.aspose.slides.ms.System.Double.IsNaN(label.getDataValue())))
			{
				// Slot = available width / (n - overlap·(n - 1) + gap) for n groups on the axis;
				// width 60, 3 groups, overlap 0.5 and gap 1 give 60 / 3 = 20.
				float s = this.getAvailableWidth() / (this.getAxisLayout().groups.size() - this.getOverlapRatio() * (this.getAxisLayout().groups.size() - 1) + this.getGapWidthRatio());
				label.setBounds(new LayoutContext(label.getLabelValueOffset(layoutContext), s));
			}
			else
			{
				this.labelLayouts.get_Item(i).setBounds(layoutContext);
				this.labelLayouts.get_Item(i).setVisible(false);
			}
		}

		this.updateLayout(layoutContext);
	}

	@Override
	protected void arrange(LayoutContext layoutContext)
	{
		// Labels are placed before the connectors, which read each label's x, y, width and height.
		this.positionLabelsByIndex();
		this.positionLeaderLines(layoutContext);
		this.updateSeriesLinePositions();
		this.sortLabels();
		this.resetSeriesLines();

		for (ChartElement2 e : this.getChildElements())
		{
			e.commit();
		}
    }

	private void positionLeaderLines(LayoutContext layoutContext)
	{
		// This group's index decides whether the previous group's value is used as the base in the
		// over-maximum check below.
		int seriesIndex = this.getAxisLayout().groups.indexOf(this);

		for (int i = 0; i < this.connectors.size(); i++)
		{
			BarDataLabelLayout label = (BarDataLabelLayout)((Connector2)(this.connectors.get_Item(i) instanceof Connector2 ? this.connectors.get_Item(i) : null)).getElement();
			LabelConnector connector = this.connectors.get_Item(i);

			// By label position code, 2 centers the connector on the label, 3 and 4 align it with
			// the label's right or left edge, and 6 puts it just left of the label; a label
			// outside the plot flips the side, and other codes leave x unchanged.
			switch (label.getPoint().getLabel().getPosition())
			{
				case 2:
					connector.setX(label.getX() + label.getWidth() / 2 - connector.getWidth() / 2);
					break;
				case 3:
					if (!label.isLabelOutsidePlot())
					{
						connector.setX(label.getX() + label.getWidth() - connector.getWidth());
					}
					else
					{
						connector.setX(label.getX());
					}
					break;
				case 4:
					if (!label.isLabelOutsidePlot())
					{
						connector.setX(label.getX());
					}
					else
					{
						connector.setX(label.getX() + label.getWidth() - connector.getWidth());
					}
					break;
				case 6:
					if (!label.isLabelOutsidePlot())
					{
						connector.setX(label.getX() - connector.getWidth());
					}
					else
					{
						connector.setX(label.getX() + label.getWidth());
					}
					break;
				default:
					break;
			}

			connector.setY(label.getY() + label.getHeight() / 2 - connector.getHeight() / 2);

			PivotPoint bounds = (PivotPoint)layoutContext;
			FloatRectangle plotBounds = new FloatRectangle(-bounds.getOffsetX(), -bounds.getOffsetY(), this.getPlotArea().getWidth(), this.getPlotArea().getHeight());
			double maxval;
			double minval;
			// Reversed plot orders mirror the shift: the value axis flips x, the category layout
			// flips y, and bar types flip y again for labels inside the plot, so the two y flips
			// can cancel.
			if (this.getAxisLayout().axis.getAxisInfo().getScale().isPlotOrderReversed())
			{
				connector.setShiftX(-connector.getShiftX());
			}

			if (this.getAxisLayout().chartLayout.getAxisInfo().getScale().isPlotOrderReversed())
			{
				connector.setShiftY(-connector.getShiftY());
			}

			if (ChartTypeCharacterizer.isBarType(this.getSeriesData().getData().getType()) && !label.isLabelOutsidePlot())
			{
				connector.setShiftY(-connector.getShiftY());
			}

			PointF2 coord;
			// The connector's point is fitted against the plot bounds, and the result replaces its
			// x and y.
			coord = connector.fromRectangle(new PointF2(connector.getX(), connector.getY()), plotBounds.copy()).copy();
			connector.setX(coord.getX());
			connector.setY(coord.getY());

			// When values above the maximum are not labelled, the base is the axis minimum, or for
			// a later group the previous group's value at the same label index when that group has
			// one.
			if (!this.getSeriesData().getData().getChart().getShowDataLabelsOverMaximum())
			{
				minval = ((AxisScale)(this.getAxisLayout().axis instanceof AxisScale ? this.getAxisLayout().axis : null)).getMinimum();
				if (seriesIndex > 0)
				{
					ChartGroupData group = this.getAxisLayout().groups.get_Item(seriesIndex - 1);
					int labelIndex = 0;
					while (this.labelLayouts.get_Item(labelIndex) != label)
					{
						labelIndex++;
					}
					if (group.labelLayouts.size() - 1 >= labelIndex)
					{
						minval = group.labelLayouts.get_Item(labelIndex).getDataValue();
					}
				}

				maxval = ((AxisScale)(this.getAxisLayout().axis instanceof AxisScale ? this.getAxisLayout().axis : null)).getMaximum();
				// Connector position code 2 hides when the midpoint between base and value passes
				// the maximum, 3 when the base does and 4 when the value does; with base 0, value
				// 120 and maximum 100, the midpoint 60 keeps a code-2 connector while code 4
				// hides.
				switch (connector.getPosition())
				{
					case 2:
						if (minval + (label.getDataValue() - minval) / 2 > maxval)
						{
							connector.setShown(false);
						}
						break;
					case 3:
						if (minval > maxval)
						{
							connector.setShown(false);
						}
						break;
					case 4:
						if (label.getDataValue() > maxval)
						{
							connector.setShown(false);
						}
						break;
					default:
						break;
				}
			}

			float cx = 0, cy = 0;
			// For chart types 35 and 32 the point is the label's horizontal center, at its top
			// edge when the connector's y is smaller than the label's and at its bottom edge
			// otherwise.
			if (this.getSeriesData().getData().getType() == 35 || this.getSeriesData().getData().getType() == 32)
			{
				if (connector.getLocation().getY() < label.getLocation().getY())
				{
					cx = label.getX() + label.getWidth() / 2 - connector.getX();
					cy = label.getY() - connector.getY();
				}
				else
				{
					cx = label.getX() + label.getWidth() / 2 - connector.getX();
					cy = label.getY() + label.getHeight() - connector.getY();
				}
			}
			else
			{
				// Elsewhere it points 10 units inside the label's right edge, or at the edge
				// itself for labels narrower than 10; a label at x 50, width 40, with the
				// connector at x 20 gives 50 + 40 - 20 - 10 = 60.
				float offset = 10;
				if (label.getWidth() >= offset)
				{
					cx = label.getX() + label.getWidth() - connector.getX() - offset;
				}
				else
				{
					cx = label.getX() + label.getWidth() - connector.getX();
				}

				// This is the label's vertical middle, measured from the connector.
				cy = label.getY() + label.getHeight() / 2 - connector.getY();
			}

			// The point is stored relative to the connector's own position.
			connector.setPoint(new PointF2(cx, cy));
		}
	}

	private void positionLabelsByIndex()
	{
		float dist = this.getAvailableWidth();

		for (int i = 0; i < this.labelLayouts.size(); i++)
		{
			BarDataLabelLayout label = (BarDataLabelLayout)this.labelLayouts.get_Item(i);
			if (!label.isLabelOutsidePlot())
			{
				// Inside the plot the label starts at the value's coordinate; outside, it ends
				// there.
				this.labelLayouts.get_Item(i).setX(this.getAxisLayout().axis.getCoordinate(label.getDataValue()));
			}
			else
			{
				this.labelLayouts.get_Item(i).setX(this.getAxisLayout().axis.getCoordinate(label.getDataValue()) - this.labelLayouts.get_Item(i).getWidth());
			}

			float clusterGap = (label.getHeight() * this.getOverlapRatio());
			// offset = dist·i + half the gap share of the label height + group index·(height -
			// overlap share); dist 30, i 2, height 10, gap 1, overlap 0.5 and group 1 give 60 + 5
			// + 5 = 70.
			float offset = dist * i + (label.getHeight() * this.getGapWidthRatio()) / 2 + this.getAxisLayout().groups.indexOf(this) * (label.getHeight() - clusterGap);

			if (!this.getAxisLayout().chartLayout.getAxisInfo().isStatic())
			{
				offset -= dist / 2;
			}

			// Without reversed order the offset is mirrored from the bottom, so index 0 sits at
			// the bottom edge.
			if (!(this.getAxisLayout().chartLayout.getAxisInfo().getScale().isPlotOrderReversed()))
			{
				offset = this.getHeight() - offset - label.getHeight();
			}

			label.setY(offset);
		}
	}

	protected final float getAvailableWidth()
	{
		// Width per category comes from the bar gap width for a LabelWrapper layout or the layout
		// width for a ChartLayout; otherwise this element's height is split evenly among its
		// labels.
		if (this.getAxisLayout().chartLayout instanceof LabelWrapper)
		{
			return ((BarProperties)(this.getAxisLayout().chartLayout instanceof BarProperties ? this.getAxisLayout().chartLayout : null)).getGapWidth();
		}
		else if (this.getAxisLayout().chartLayout instanceof ChartLayout)
		{
			return ((ChartLayout)(this.getAxisLayout().chartLayout instanceof ChartLayout ? this.getAxisLayout().chartLayout : null)).getWidth();
		}

		return this.getHeight() / this.labelLayouts.size();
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
