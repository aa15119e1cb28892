/*
 * Builds the text of one chart data label by joining the series name, the category text and the
 * value text, each included only when the label's data-label format turns it on. The constructor
 * fixes the point source, the label helper and which value of the point to print. getText reads
 * the format on every call, so flag changes made after construction still take effect.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;

class DataLabelTextBuilder extends DataLabelBase
{
	/**
	 * valueIndex selects the number that getValueText prints; only 0 through 5 are handled.
	 */
	DataLabelTextBuilder(PointSource seriesData, DataLabelHelper label, int valueIndex)
	{
		super(label);

		this.label = label;
		this.seriesData = seriesData;
		this.valueIndex = valueIndex;
	}

	@Override
	protected String getText()
	{
		// Parts are added in a fixed order: series name, then category, then value.
		List<String> result = new List<String>();

		IDataLabelFormat format = label.getLabel().getDataLabelFormat();
		String sep = com.aspose.slides.internal.globalization.DefaultFormat.getCurrent().getTextInfo()
				.getListSeparator();

		if (format.getShowSeriesName())
		{
			result.addItem(getSeriesName());
		}

		if (format.getShowCategoryName())
		{
			result.addItem(getCategoryText());
		}

		if (format.getShowValue())
		{
			result.addItem(getValueText());
		}

		// The joiner is the inherited getSeparator result for the current culture's list
		// separator, followed by one space. If it returned ";", the parts "Sales" and "42" would
		// join as "Sales; 42". With no flag set, the array passed to join is empty.
		String nfmt = getSeparator(sep);
		return com.aspose.slides.ms.System.StringExtensions.join(
				com.aspose.slides.ms.System.StringExtensions.concat(nfmt, " "),
				(String[])result.toArray(new String[0]));
	}

	protected final String getSeriesName()
	{
		return seriesData.getSeries().getChartSeries().getName().toString();
	}

	private String getCategoryText()
	{
		ChartRenderContext ctx = label.getChartContext();
		// The category is chosen by the point's index within its series, so the category items and
		// the series points must line up index for index.
		AxisItem xAxisItem = (AxisItem)label.getChartContext().getCategoryItems().get_Item(
				seriesData.getSeries().indexOf(seriesData));
		String format = label.getLabel().getDataLabelFormat().getNumberFormat();

		// The label's number format is used only when it is non-empty and not one of the
		// registered default formats; otherwise the axis formats the category.
		if (
				(!NumberFormatRegistry.DEFAULT_FORMATS.containsItem(format)) && 
				(!com.aspose.slides.ms.System.StringExtensions.isNullOrEmpty(format))
			)
		{
			return formatValue(xAxisItem.getValue(), format);
		}

		ChartAxis axis = ctx.getAxis();
		return AxisLabelMeasurer.formatCategory(xAxisItem.getValue(), axis);
	}

	private String getValueText()
	{
		switch (valueIndex)
		{
			case 0:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getValue());
			case 1:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getXValue());
			case 2:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getYValue());
			case 3:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getBubbleSize());
			case 4:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getLowValue());
			case 5:
				return com.aspose.slides.ms.System.DoubleHelper.format(seriesData.getHighValue());
			// Any other index throws NotImplementedException naming the matching
			// DataPointValueType entry.
			default:
				throw new NotImplementedException(com.aspose.slides.ms.System.StringExtensions.concat(
						"Unsupported value: ", com.aspose.slides.ms.System.EnumUtil.getName(DataPointValueType.class,
								valueIndex)));
		}
	}

	private DataLabelHelper label;
	private PointSource seriesData;
	private int valueIndex;
}
