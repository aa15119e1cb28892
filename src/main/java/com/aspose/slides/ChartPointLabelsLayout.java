/*
 * Lays out one BarsLayoutWriter per point of a series and joins them with line segments. The
 * constructor builds the items from each point's value and registers each one both as a child and
 * in dataPoints, in the series' point order, which arrange and render rely on when they index by
 * position. measure only resets positions. arrange sizes the items and centres them across the
 * window width, and render draws lines between the markers that arrange placed.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ChartPointLabelsLayout extends ChartGroupData {
	List<BarsLayoutWriter> dataPoints = new List<BarsLayoutWriter>();

	ChartPointLabelsLayout(AxisLayoutItem labels, ChartSeriesLabelsEffectiveData labelData) {
		super(labels, labelData);

		for (int i = 0; i < labelData.getSeries().getPoints().getCount(); i++) {
			BarsLayoutWriter item = new BarsLayoutWriter();
			item.setValue(
					com.aspose.slides.internal.events2.TypeChecks.asType(
							labelData.getSeries().getPoints().get(i), PointSource.class).getValue());
			addChild(item);
			dataPoints.addItem(item);
		}

	}

	@Override
	protected void measure(LayoutContext window) {
		Iterator iterator = dataPoints.iterator();

		try {
			while (iterator.hasNext()) {
				BarsLayoutWriter item = (BarsLayoutWriter) iterator.next();
				item.setPosition(new LayoutContext(0.0F, 0.0F));
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}

		}

	}

	@Override
	protected void arrange(LayoutContext window) {
		for (int i = 0; i < dataPoints.size(); i++) {
			float plotAreaSize = window.getWidth();
			// The width is split into equal bands, one per point, with each item centred in its
			// band: width 300 with 3 points gives bands of 100 and centres 50, 150 and 250.
			float bandSize = plotAreaSize / dataPoints.size();
			float valueSize = getLayout().valueScale.toCoordinate(dataPoints.get_Item(i).getValue());
			dataPoints.get_Item(i).setSize(valueSize);
			dataPoints.get_Item(i).setCenter(i * bandSize + bandSize / 2.0F);
			dataPoints.get_Item(i).updateLayout();
		}

	}

	@Override
	protected void render() {
		Geometry geometry = new Geometry();
		Chart chart = (Chart) getData().getSeries()
				.getChart();
		ArgbColor[] colors = ChartStylePalette.getStyleColors(chart, chart.getStyle() + 1, 2);

		// Starts at 1 so that each pass joins point i-1 to point i; fewer than two points draws
		// nothing. Each segment is drawn on its own with the second palette colour, then the
		// geometry is reset.
		for (int i = 1; i < dataPoints.size(); i++) {
			geometry.addLine(dataPoints.get_Item(i - 1).getMarker().getLocation(), dataPoints.get_Item(i)
					.getMarker().getLocation());
			getData().drawPath(colors[1].toArgb(), geometry,
					(LineFormat) getData().getSeries().getFormat()
							.getLine(), GradientFill.fromChart(getData().getSeries().getChart()));
			geometry.reset();
		}

	}

	@Override
	void getValueRange(double[] minValue, double[] maxValue) {
		// Reads point 0 before the loop, so the series needs at least one point. Values 4, 9 and 2
		// give min 2 and max 9.
		PointSource point = getData().getSeries()
				.getPoints().get(0);
		minValue[0] = point.getValue();
		maxValue[0] = point.getValue();
		if (getData().getSeries().getPoints()
				.getCount() > 1) {
			for (int i = 1; i < getData().getSeries()
					.getPoints().getCount(); i++) {
				point = getData().getSeries()
						.getPoints().get(i);
				if (point.getValue() > maxValue[0]) {
					maxValue[0] = point.getValue();
				}

				if (point.getValue() < minValue[0]) {
					minValue[0] = point.getValue();
				}
			}
		}

	}
}
