/*
 * Converts a chart series' parent label layout between the integer stored in
 * SeriesLayoutPropertiesData and the integer kept on ChartSeries, in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.IntValue2;
import com.aspose.slides.internal.odf.SeriesLayoutPropertiesData;

class SeriesLabelLayoutMapper extends SeriesBinningBase
{

	@Override
	void loadLayoutProperties(ChartSeries series, SeriesLayoutPropertiesData layoutPrSetter)
	{
		// With no stored value, or a value outside 0 to 3, the series keeps its current layout;
		// stored values 0 and 3 both load as 2.
		if (layoutPrSetter.getParentLabelLayout() != null)
		{
			switch (layoutPrSetter.getParentLabelLayout().getValue())
			{
				case 0:
				case 3:
					series.setParentLabelLayout(2);
					break;
				case 1:
					series.setParentLabelLayout(1);
					break;
				case 2:
					series.setParentLabelLayout(0);
					break;
			}
		}
	}

	@Override
	void saveLayoutProperties(ChartSeries chartSeries, ChartExSeriesElement series)
	{
		SeriesLayoutPropertiesData layoutPrSetter = new SeriesLayoutPropertiesData();
		IntValue2 intObj = new IntValue2();
		// Saving maps 0 to 2, 1 to 1 and 2 to 3, so a stored 0 is written back as 3 after a round
		// trip; any other series value leaves intObj untouched by this switch, yet it is still
		// written.
		switch (chartSeries.getParentLabelLayout())
		{
			case 0:
				intObj.setValue(2);
				break;
			case 1:
				intObj.setValue(1);
				break;
			case 2:
				intObj.setValue(3);
				break;
		}

		layoutPrSetter.getParentLabelLayoutSetter().set(intObj);
		series.getLayoutPrSetter().set(layoutPrSetter);
	}
}
