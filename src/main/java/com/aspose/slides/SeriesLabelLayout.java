/*
 * Lays out one label item for each data point of a series in a vertical column of rows, plus a
 * connector for each visible point whose label asks for one. layoutChildren sizes the labels
 * first: each width is proportional to the widest desired label width, and each height is the row
 * height reduced by the connector offset. Connectors get their desired size. arrangeLabels then
 * reads those sizes to center each label horizontally and within its row, and to center each
 * connector on its owner label. For this reason, layoutChildren must run before arrangeLabels.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;

import java.util.Iterator;

class SeriesLabelLayout extends ChartElement2 {
	
	public SeriesLabelLayout(ChartSeries2 series, AxisRef axes) {
		this.items = new List<SeriesLabelItem>();
		this.connectors = new List<Connector2>();

		// The axes argument is cast to ChartLayout, so passing any other implementation throws a
		// ClassCastException.
		this.chart = (ChartLayout) axes;
		this.seriesGroup = series;
		
		{
			Iterator<?> generator2 = series.getDataPoints().iterator();
			try {
				while (generator2.hasNext()) {
					DataPoint dp = (DataPoint) generator2.next();
					SeriesLabelItem seriesLabel = new SeriesLabelItem(dp);
					this.items.addItem(seriesLabel);
					this.addElement(seriesLabel);
					// Hidden points still get a label item, which keeps row positions aligned with
					// point indexes; only connectors depend on visibility and the label.
					if ((!dp.isHidden() && dp.getLabel() != null) && (dp.getLabel().hasConnector())) {
						ConnectorItem connector = new ConnectorItem(seriesLabel);
						this.connectors.addItem(connector);
						this.addElement(connector);
					}
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}
		
	}

	private List<SeriesLabelItem> items;
	private ChartLayout chart;
	private ChartSeries2 seriesGroup;
	private List<Connector2> connectors;

	@Override
	protected void layoutChildren(LayoutContext size) {
		// maxWidth starts at 0 and ends as the largest desired width among all items.
		double maxWidth = 0.0f;

		{
			Iterator<?> generator2 = this.items.iterator();
			try {
				while (generator2.hasNext()) {
					SeriesLabelItem item = (SeriesLabelItem) generator2.next();
					if (item.getDesiredSize().getExactWidth() > maxWidth) {
						maxWidth = item.getDesiredSize().getExactWidth();
					}
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}

		
		{
			Iterator<?> generator2 = this.items.iterator();
			try {
				while (generator2.hasNext()) {
					SeriesLabelItem current = (SeriesLabelItem) generator2.next();
					if (current.getDesiredSize().getExactWidth() <= 0) {
						current.setVisible(false);
						current.setSize(new LayoutContext(0.0F, 0.0F));
					}
					// Width is scaled relative to the widest label
					float w = (float) ((current.getDesiredSize().getExactWidth() / maxWidth) * size.getWidth());
					// The height is rowHeight * (1 - connector offset). With the default offset of
					// 0.25 and a row height of 40, this gives 30.
					float offset = this.chart.getRowHeight()
							- this.chart.getRowHeight() * this.getConnectorOffset();
					float sh = offset;
					current.setSize(new LayoutContext(w, sh));
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}

		{
			Iterator<?> generator2 = this.connectors.iterator();
			try {
				while (generator2.hasNext()) {
					Connector2 current = (Connector2) generator2.next();
					// Connectors are not scaled; they keep exactly their desired size.
					current.setSize(current.getDesiredSize());
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}

	}

	@Override
	protected void arrangeLabels(LayoutContext size) {
		for (int pos = 0; pos < this.items.size(); pos++) {
			// The left edge is half the available width minus half the item's width, which centers
			// the item horizontally.
			this.items.get_Item(pos)
					.setLeft(size.getWidth() / 2f
							- this.items.get_Item(pos).getWidth() / 2f);
			// Item pos sits in row pos and is centered vertically in it. For example, pos 2, a row
			// height of 40 and an item height of 30 give 80 + 20 - 15 = 85.
			this.items.get_Item(pos)
					.setTop(pos * this.chart.getRowHeight()
							+ this.chart.getRowHeight() / 2f - this.items.get_Item(pos).getHeight() / 2f);
			this.items.get_Item(pos).arrange();
		}

		{
			Iterator<?> generator2 = this.connectors.iterator();
			try {
				while (generator2.hasNext()) {
					ConnectorItem current = (ConnectorItem) generator2.next();

					current.setLeft(size.getWidth() / 2f - current.getWidth() / 2f);
					// The connector's vertical center lines up with its owner label's vertical
					// center.
					current.setTop(current.getOwnerLabel().getTop()
							+ current.getOwnerLabel().getHeight() / 2f - current.getHeight() / 2f);
					// A connector wider than its label is not shown
					if (current.getWidth() > current.getOwnerLabel().getWidth()) {
						// A disabled connector is still positioned and arranged.
						current.setEnabled(false);
					}
					current.arrange();
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}
	}

	private float getConnectorOffset() {
		float value = 0.5f;
		// The offset is read from the first data point of the chart's series group, so one value
		// applies to every row.
		if (this.chart.getSeriesGroup().getDataPoints().getFirst().getLabel() != null && this.chart.getSeriesGroup().getDataPoints().getFirst().getLabel().getOffsetText() != null) {
			float[] result = {0.5f};
			// The array is preset to 0.5, and whatever it holds after the parse call is used.
			SingleHelper.tryParseAt(this.chart.getSeriesGroup().getDataPoints().getFirst().getLabel().getOffsetText(), 511, DefaultFormat.getInvariantCulture(), result);
			value = result[0];
		}
		// The value is halved, so the default of 0.5 becomes 0.25.
		return (value / 2f);
	}
}
