/*
 * Builds a data label's text by collecting up to three text pieces, chosen by the label format's
 * show flags, and joining them with a separator plus a space. The separator comes from
 * getSeparator, which is given the current culture's list separator. One piece formats the point's
 * category, taken from the category collection on the same axis side the series plots on. Another
 * formats the point's numeric value, with a format code taken from either the point or the label
 * format.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringHelper;

class DataLabelTextBuilder2 extends DataLabelBase2 {
	public DataLabelTextBuilder2(DataPoint dp) {
		super(dp);
	}

	@Override
	protected String buildText() {
		// Pieces are added in a fixed order (series name, then category text, then value text), so
		// the label reads in that order whichever flags are set.
		List<String> format = new List<String>();
		IDataLabelFormat fmt = this.getDataPoint().getLabel().getDataLabel().getDataLabelFormat();
		String langVals = DefaultFormat.getCurrentCulture().getTextInfo().getListSeparator();

		if ((fmt.getShowSeriesName())) {
			format.addItem(this.getSeriesNameText());
		}
		if ((fmt.getShowCategoryName())) {
			format.addItem(this.getValueText());
		}
		if ((fmt.getShowValue())) {
			format.addItem(this.getPercentageText());
		}

		String s = this.getSeparator(langVals);
		{
			// For example, a separator of "," and pieces "North" and "12" give "North, 12".
			String generator2 = StringHelper.concat(s, " ");
			return StringHelper.join(generator2, (String[]) format.toArray(new String[0]));
		}
	}

	private String getValueText() {
		ChartSeries series = this.getDataPoint().getSeriesInfo().getSeries();
		ChartRenderContext ctx = this.getDataPoint().getSeriesInfo().getRenderContext();
		// The data point's index picks its category from the primary or secondary category
		// collection, matching the axis side the series is plotted on.
		AxisItem axisItem = (AxisItem) (series.getPlotOnSecondAxis() ? ctx.getSecondaryCategories() : ctx.getPrimaryCategories()).get_Item(this.getDataPoint().getIndex());

		String formatCode = this.getDataPoint().getLabel().getDataLabel().getDataLabelFormat().getNumberFormat();
		// Built-in or empty formats fall back to the axis formatting
		if (NumberFormatRegistry.builtInFormats.containsItem(formatCode) == true || StringHelper.isNullOrEmpty(formatCode) == true) {
			// The axis comes from the same side as the category collection, so the category keeps
			// that axis's own formatting.
			ChartAxis axis = series.getPlotOnSecondAxis() ? ctx.getSecondaryAxis() : ctx.getPrimaryAxis();
			return ChartValueFormatter.formatAxisValue(axisItem.getCategoryValue(), axis);
		}

		return this.formatValue(axisItem.getCategoryValue(), formatCode);
	}

	private String getPercentageText() {
		IDataLabelFormat dataLabelFormat = this.getDataPoint().getLabel().getDataLabel().getDataLabelFormat();
		// This is false only when the number format is not linked to the source and percentage
		// display is off; in every other case the point's own format codes are used.
		boolean hasPercent = !dataLabelFormat.isNumberFormatLinkedToSource() && !dataLabelFormat.getShowPercentage() ? false : true;
		double value = this.getDataPoint().getPointValue();
		String format;
		if (hasPercent) {
			format = this.getDataPoint().getFormatCode();
			// An empty or built-in point format code is replaced by the point's source format
			// code.
			if ("".equals(format) || NumberFormatRegistry.builtInFormats.containsItem(format) == true) {
				format = this.getDataPoint().getSourceFormatCode();
			}
		} else {
			format = dataLabelFormat.getNumberFormat();
		}
		return this.formatValue(value, format);
	}
}
