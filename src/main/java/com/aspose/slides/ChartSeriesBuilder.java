/*
 * Loads chart series from a parsed chart element into chart data and later applies their styles.
 * buildSeries walks the source series array in order. For each series it picks a group, records
 * the source index, loads categories if none exist yet and applies the series element.
 * applySeriesStyles is a separate pass over the resulting groups that creates a fresh series
 * element through the factory for every series before applying its style.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.ChartSpaceElementData;
import com.aspose.slides.internal.odf.PlotAreaRegion;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ChartSeriesBuilder {
    public static void buildSeries(IChartData target, ChartSpaceElementData source, LoadContext loadContext) {
        PlotAreaRegion region = source.getChartElement().getPlotArea().getPlotAreaRegion();
        ChartSeriesGroup group = null;
        for (int i = 0; i < region.getSeries().length; i++) {
            ChartExSeriesElement srcSeries = region.getSeries()[i];
            int type = ChartSerializer.getSeriesTypeCode(source.getChartElement().getPlotArea(), srcSeries);
            boolean isBinned = (type == 77);

            IChartSeries series;
            // Series of type 77 always start a new group.
            if ((group == null) || (type == 77)) {
                series = ((ChartSeriesCollection) target.getSeries()).addSeries(type, isBinned);
                group = (ChartSeriesGroup) series.getParentSeriesGroup();
            } else {
                // Example: types X, X, 77, X give two groups, {0, 1} and {2, 3}, because a series
                // after a type 77 joins that new group.
                series = ((ChartSeriesCollection) target.getSeries()).addSeriesToGroup(type, group, isBinned);
            }

            ((ChartSeries) ((series instanceof ChartSeries) ? series : null)).getSeriesInfo().setIndex(i & 0xFFFFFFFFL);

            // Categories load only while the target has none, so the first series that fills them
            // supplies the categories for the whole chart.
            if (target.getCategories().size() == 0) {
                CategoryDataLoader.loadCategories((ChartCategoryCollection) target.getCategories(), srcSeries, source);
            }

            SeriesApplier.applySeriesElement(series, srcSeries, source, loadContext);
        }
    }

    public static void applySeriesStyles(IChart chart, ChartSpaceElementData source, GroupLayoutContext layoutContext) {
        Iterator iterGroup = chart.getChartData().getSeriesGroups().iterator();
        try {
            while (iterGroup.hasNext()) {
                Iterator iterSeries = ((ChartSeriesGroup) iterGroup.next()).getSeries().iterator();
                try {
                    while (iterSeries.hasNext()) {
                        // Series are visited in group order and then in series order within each
                        // group, which is not necessarily the source array order.
                        SeriesApplier.applySeriesStyle((IChartSeries) iterSeries.next(), source.getChartElement().getPlotArea().getPlotAreaRegion().getSeriesFactory().create(), source, layoutContext);
                    }
                } finally {
                    if (iterSeries instanceof IDisposable) {
                        ((IDisposable) iterSeries).dispose();
                    }
                }
            }
        } finally {
            if (iterGroup instanceof IDisposable) {
                ((IDisposable) iterGroup).dispose();
            }
        }
    }
}
