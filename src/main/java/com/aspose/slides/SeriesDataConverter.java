/*
 * Carries a series' geography setting between the series layout-properties element and the series
 * info, for both reading and writing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.SeriesLayoutPropertiesData;

class SeriesDataConverter extends SeriesBinningBase
{
	@Override
	void applyProperties(ChartSeries series, SeriesLayoutPropertiesData layoutProperties)
	{
		if (layoutProperties.getGeography() != null)
			series.getSeriesInfo().setGeography(layoutProperties.getGeography());
	}

	@Override
	void createElement(ChartSeries series, ChartExSeriesElement seriesElement)
	{
		// A layout-properties element is created only when geography is set; otherwise the series
		// element gets none.
		if (series.getSeriesInfo().getGeography() != null)
		{
			SeriesLayoutPropertiesData layoutProperties = new SeriesLayoutPropertiesData();
			layoutProperties.getGeographySetter().setValue(series.getSeriesInfo().getGeography());
			seriesElement.getLayoutPrSetter().setValue(layoutProperties);
		}
	}
}
