/*
 * Builds the label text for one chart data point from its data label format, adding the series
 * name and the category name when those flags are set.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

class DataLabelTextProvider extends DataLabelBase {
	private ChartDataPointLevel level;

	DataLabelTextProvider(ChartDataPointLevel level, ChartRenderContext renderContext) {
		super(new DataLabelHelper((DataLabel) level.getLabel(), renderContext));
		this.level = level;
	}

	@Override
	protected String getLabelText() {
		List<String> items = new List<String>();
		IDataLabelFormat format = ((DataLabel) level.getLabel()).getDataLabelFormat();
		String formatString = DefaultFormat.getInstance().getNumberFormat().getPattern();

		if (format.getShowSeriesName())
			items.addItem(getSeriesName());
		if (format.getShowCategoryName())
			items.addItem(getCategoryName());

		String buff = applyFormat(formatString);
		// Items go in as series name first, then category name; the text returned by applyFormat,
		// with a space appended, is the separator passed to join.
		return StringUtil.join(StringUtil.appendSeparator(buff, " "), items.toArray(new String[0]));
	}

	private String getCategoryName() {
		return level.getCategory();
	}

	protected final String getSeriesName() {
		ChartSeries series = level.getDataPoint().getOwner().getSeries();
		// The series name is read only when the chart workbook's source type equals 2; for any
		// other source type, the series' joined category names are returned instead.
		return (((ChartData) series.getChart().getChartData()).getWorkbook()
				.getSourceType() != 2)
						? series.getJoinedCategoryNames()
						: series.getName().toString();
	}
}
