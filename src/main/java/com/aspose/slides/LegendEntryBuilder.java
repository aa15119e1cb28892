/*
 * Builds the legend entry for a single data point: a text label with a LineLegendEntry symbol.
 * Both are added as elements in that order. The text comes from the category at the point's index,
 * joined with its parent category levels.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class LegendEntryBuilder extends LegendEntryLayout {
    LegendEntryBuilder(LegendEntryProperties entryProperties,  DataPoint point)
    {
        super(entryProperties);
        setSymbolText(new LegendTextFormatter(buildSeriesText(point)));
        setSymbolShape(new LineLegendEntry(point));

        addElement(getSymbolText());
        addElement(getSymbolShape());
    }

    private String buildSeriesText(DataPoint point ) {
        String text = com.aspose.slides.ms.System.StringUtil.empty;
        // A negative index yields empty text.
        if (point.getIndex() >= 0) {
            ChartSeries2 parentSeries = point.getSeries();
            ChartSeries series = parentSeries.getChartSeries();
            ChartRenderContext renderContext = parentSeries.getRenderContext();
            // The category list follows the axis the series is plotted on.
            List<AxisItem> categories = series.getPlotOnSecondAxis() ? renderContext.getSecondaryCategories() : renderContext.getPrimaryCategories();

            // With no categories the text is the 1-based index, so index 2 becomes "3". The next
            // check then fails, because 2 is not below 0.
            if (categories.size() == 0) text = com.aspose.slides.ms.System.IntegerHelper.toString(point.getIndex() + 1);
            // When categories exist but the index is beyond them, the text stays empty.
            if (point.getIndex() < categories.size()) {
                AxisItem item = (AxisItem)categories.get_Item(point.getIndex());
                // Prepends the text of each parent category level, separated by spaces.
                do
                {
                    // Each level is formatted with its own item format. For a child "East" under
                    // "North", the text grows from "East" to " East" to "North East".
                    String formattedText = ChartElementWriterBase.formatValue(item.getValue(), item.getFormat());
                    text = com.aspose.slides.ms.System.StringUtil.concat(formattedText, text);

                    item = item.getParentItem();
                    if (item != null) text = com.aspose.slides.ms.System.StringUtil.concat(" ", text);
                }
                while (item != null);
            }
        }

        return text;
    }
}
