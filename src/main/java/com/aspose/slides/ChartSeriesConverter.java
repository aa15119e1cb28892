/*
 * Maps a series' connector-line flag and its subtotal points between the chart model and the
 * serialized layout properties. Loading applies each setting only when the stored properties
 * contain it. Saving builds a fresh properties object and always attaches it to the series
 * element, even when nothing in it is set.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.SeriesElement;
import com.aspose.slides.internal.odf.SeriesLayoutProperties;
import com.aspose.slides.internal.odf.SeriesVisibility;
import com.aspose.slides.internal.odf.SubtotalIndexList;
import com.aspose.slides.internal.events2.TypeChecks;

class ChartSeriesConverter extends SeriesBinningBase {	
	@Override
	void loadSeriesFlags(ChartSeries series, SeriesLayoutProperties layoutProps) {
		// Connector lines are shown only when the stored value is exactly 1; with no region label
		// layout the series flag is left as it was.
		if (layoutProps.getRegionLabelLayout() != null) {
			series.setShowConnectorLines(layoutProps.getRegionLabelLayout().getConnectorLines() == 1);
		}
		if (layoutProps.getSubtotals() != null) {
			long[] values = layoutProps.getSubtotals().getValues();

			for (int i = 0; i < values.length; i++) {
				long subtotalIdx = values[i];
				// Each listed subtotal index gets a data point, created if absent, which is then
				// marked as a total.
				ChartDataPoint subtotalPoint = TypeChecks
						.as(series.getDataPoints().getOrCreateDataPointByIdx(subtotalIdx), ChartDataPoint.class);
				subtotalPoint.setSetAsTotal(true);
			}
		}
	}

	@Override
	void saveSeriesFlags(ChartSeries series, SeriesElement element) {
		SeriesLayoutProperties layoutProps = new SeriesLayoutProperties();

		// Visibility is written only to record hidden connector lines, as 0; shown lines leave it
		// absent.
		if (!series.getShowConnectorLines()) {
			SeriesVisibility visibility = new SeriesVisibility();
			visibility.setConnectorLines((byte) 0);
			layoutProps.getVisibilitySetter().setValue(visibility);
		}

		SubtotalIndexList subtotals = new SubtotalIndexList();
		for (int i = 0; i < series.getDataPoints().size(); i++) {
			ChartDataPoint datapoint = TypeChecks.as(series.getDataPoints().get_Item(i), ChartDataPoint.class);

			if (datapoint.getSetAsTotal()) {				
				// The point's index is widened to an unsigned 32-bit value.
				subtotals.addValue(datapoint.getIndex() & 0xffffffffL);
			}
		}

		// The subtotal list is attached only when at least one point is a total; a negative index
		// such as -1 would be stored as 4294967295.
		if (subtotals.getValues().length > 0) {
			layoutProps.getSubtotalsSetter().setValue(subtotals);
		}

		element.getLayoutPrSetter().setValue(layoutProps);
	}
}
