/*
 * Computes the legend's rendering metrics from the legend font that the chart resolves. The
 * metrics are text color, line height, padding, entry width and offsets, and the font is scaled by
 * 0.75 and a global factor. For 3D chart types the constructor also builds a list of legend
 * entries from the chart's series. The list holds one entry per legend entry when point colors
 * vary or the first series is a pie, and otherwise one per shown series plus one per trendline.
 * hasDashedLines and hasSeriesEntries scan that list, and the first of them picks getFontSize. The
 * size getters query the chart again on every call and keep no cached result.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ChartLegendLayout {
    private boolean layoutEnabled = true;

    /**
     * Null unless the chart type is 3D; entries built from series are tagged index 1, and entries
     * built from trendlines are tagged index 2.
     */
    private List<SeriesLegendEntry> entries;
    private ChartRenderContext chartSource;
    private boolean needsUpdate = true;
    
    /**
     * Resolves the font through the chart from the legend's own text format.
     */
    public final com.aspose.slides.internal.fs.FontInfo getTextBounds() {
        Chart chart = chartSource.getChart();
        return chart.resolveFont(com.aspose.slides.internal.events2.TypeChecks.asType(chart.getLegend(), Legend.class).getTextFormat());
    }

    public final com.aspose.slides.internal.fs.ArgbColor getTextLayout() {
        Chart chart = chartSource.getChart();
        // The reference theme color index is 1 when the chart style plus one exceeds 40 and 0
        // otherwise; e.g. style 42 gives 43 > 40, so index 1.
        com.aspose.slides.internal.fs.ArgbColor refColor = chart.resolveThemeColor((byte) (chart.getStyle() + 1 > 40 ? 1 : 0)).cloneColor();
        return chart.resolveFontColor(com.aspose.slides.internal.events2.TypeChecks.asType(chart.getLegend(), Legend.class).getTextFormat(), refColor.cloneColor());
    }

    public final com.aspose.slides.internal.fs.FontInfo getLegendSize() {
        // Scales the em size by 0.75 and divides by the fill scale factor; e.g. a 12-unit font
        // with factor 1 becomes 9.
        float newSize = getTextBounds().getEmSize() * 0.75f / GradientFill.getScaleFactor();
        return com.aspose.slides.internal.fs.FontInfo.fromFamily(getTextBounds().getFamily(), newSize, getTextBounds().getStyle());
    }

    FillApplier formatter;

    ChartLegendLayout(Legend legend, ChartRenderContext family) {
        chartSource = family;
        formatter = new FillApplier((Format) legend.getFormat(), family, legend);
        // Only 3D charts get an entry list. hasSeriesEntries() and hasDashedLines() allow for the
        // resulting null, but countVisibleEntries() does not.
        if (ChartTypeCharacterizer.is3DChart(chartSource.getChart().getType())) {
            entries = new List<SeriesLegendEntry>();
            buildEntries(legend, chartSource);
        }

    }

    public final boolean getLayoutEnabled() {
        return layoutEnabled;
    }

    public final void setLayoutEnabled(boolean value) {
        layoutEnabled = value;
    }

    /**
     * Line height of the scaled legend font; the padding, entry width and offset getters below all
     * build on it.
     */
    public final int getLegendHeight() {
        return TextMeasurer2.getLineHeight(getLegendSize());
    }

    /**
     * 20% of the line height, rounded; e.g. height 15 gives 3.
     */
    public final int getPadding() {
        return ChartScaleHelper.roundToInt(TextMeasurer2.getLineHeight(getLegendSize()) * 0.2F);
    }

    /**
     * Same as getPadding but never below 4, so height 15 gives 4 instead of 3.
     */
    public final int getMinPadding() {
        int curPadd = ChartScaleHelper.roundToInt(TextMeasurer2.getLineHeight(getLegendSize()) * 0.2F);
        if (curPadd < 4) {
            return 4;
        } else {
            return curPadd;
        }
    }

    public final int getEntryWidth() {
        // The ratio is chosen from the unscaled font size: 0.6 for em sizes up to 6, otherwise
        // 0.465.
        float curWidth = getTextBounds().getEmSize() <= 6.0F ? 0.6F : 0.465F;
        int curInt = ChartScaleHelper.roundToInt(getLegendHeight() * curWidth);
        // E.g. height 20 with a 10-unit font gives 20 × 0.465 = 9.3, rounded to 9; any result
        // under 3 becomes 3.
        if (curInt < 3) {
            return 3;
        } else {
            return curInt;
        }
    }

    public final float getOffset() {
        // A quarter of the line height, negated; heights below 8 give -2, and height 20 gives -5.
        float curoffset = 0.25F * getLegendHeight();
        if (curoffset < 2) {
            return -2;
        } else {
            return -curoffset;
        }
    }

    public final int getFontSize() {
        // Dashed entry lines get the larger value, 24; otherwise 18.
        return hasDashedLines() ? 24 : 18;
    }

    public final float getRowOffset() {
        float curMult = getLegendSize().getEmSize() <= 6.0F ? 0.6F : 0.465F;
        // The factor is 0 for unscaled sizes up to 6, otherwise 0.01 plus 0.02 per unit of scaled
        // em size.
        float curWidth = getTextBounds().getEmSize() <= 6.0F ? 0 : (0.01F + 0.02F * getLegendSize().getEmSize());
        float curOffset = curWidth * getLegendHeight();

        // E.g. scaled size 9 and height 12: 0.19 × 12 = 2.28, returned as -2.28; anything over 10
        // is capped at -10.
        if (curOffset > 10) {
            return -10;
        } else {
            return -curOffset;
        }
    }

    public final boolean getIsVaryColorsChart() {
        return LegendLayout.hasVariedPointColors(chartSource.getChart());
    }

    /**
     * Returns the field itself, so callers see and can change the live list; it is null for non-3D
     * charts.
     */
    public final List<SeriesLegendEntry> getEntries() {
        return entries;
    }

    /**
     * True when an index-1 entry of a line-type series, or any other entry's trendline, has a dash
     * style other than 0 or -1; entries without the needed style are skipped.
     */
    private boolean hasDashedLines() {
        if (getEntries() == null) {
            return false;
        }
        Iterator iterator = getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                SeriesLegendEntry entry = (SeriesLegendEntry) iterator.next();
                if (entry.getIndex() == 1) {
                    ChartSeries2 lineStyle = entry.getLineStyle();
                    if (lineStyle == null) {
                        continue;
                    }

                    if (ChartTypeCharacterizer.isLineType(lineStyle.getSeries().getType())) {
                        if (lineStyle.getSeries().getFormat().getLine().getDashStyle() != 0 &&
                                lineStyle.getSeries().getFormat().getLine().getDashStyle() != -1) {
                            return true;
                        }
                    }

                } else {
                    SeriesLayoutContext textStyle = entry.getTextStyle();
                    if (textStyle == null) {
                        continue;
                    }

                    if (textStyle.getTrendline().getFormat().getLine().getDashStyle() != 0 &&
                            textStyle.getTrendline().getFormat().getLine().getDashStyle() != -1) {
                        return true;
                    }
                }
            }
        } finally {
            // Runs even when the loop returns early, disposing the iterator only if it is
            // IDisposable.
            if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return false;
    }

    /**
     * True if any entry is a trendline entry, or a series entry whose series is a line type;
     * index-1 entries must carry a line style here.
     */
    final boolean hasSeriesEntries() {
        if (getEntries() == null) {
            return false;
        }
        Iterator iterator = getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                SeriesLegendEntry entry = (SeriesLegendEntry) iterator.next();
                if (entry.getIndex() == 2) {
                    return true;
                }

                if (entry.getIndex() == 1 && ChartTypeCharacterizer.isLineType(entry.getLineStyle().getSeries().getType())) {
                    return true;
                }
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return false;
    }

    /**
     * Appends to getEntries(), so the list must already exist; a chart with no series adds
     * nothing.
     */
    final void buildEntries(Legend legend, ChartRenderContext family) {
        ChartSeries2 cseries;

        if (family.getChart().getChartData().getSeries().size() == 0) {
            return;
        }

        // Records the first series' axis; trendline entries are added only for series on that same
        // axis.
        boolean onFirst = true;
        List<ChartSeries2> clist = family.getSeriesList();
        // For varied colors or a pie first series, every legend entry is copied, hidden ones
        // included, with no name or index set.
        if (LegendLayout.hasVariedPointColors(family.getChart()) ||
                ChartTypeCharacterizer.isChartTypePie(family.getChart().getChartData().getSeries().get_Item(0).getType())) {
            // The count comes from the chart's legend but the items come from the legend argument,
            // so both must hold the same entries.
            for (int k = 0; k < family.getChart().getLegend().getEntries().getCount(); k++) {
                LegendEntryProperties entry = (LegendEntryProperties) legend.getEntries().get_Item(k);
                SeriesLegendEntry newEntry = new SeriesLegendEntry(entry);
                getEntries().addItem(newEntry);
            }
        } else {
            for (int j = 0; j < clist.size(); j++) {
                cseries = (ChartSeries2) family.getSeriesList().get_Item(j);
                if (j == 0 && cseries.getSeries().getPlotOnSecondAxis()) {
                    onFirst = false;
                }
                // Looks up the legend entry by the series' own legend entry index, not by j.
                LegendEntryProperties entry = (LegendEntryProperties) legend.getEntries().get_Item(cseries.getLegendEntryIndex());

                // Hidden entries and series without points get no series entry, but their
                // trendlines can still be added below.
                if (!entry.getHide() && cseries.getPoints().size() > 0) {
                    SeriesLegendEntry newEntry = new SeriesLegendEntry(entry);
                    newEntry.setName(cseries.getName());
                    newEntry.setIndex(1);
                    newEntry.setLineStyle(cseries);
                    getEntries().addItem(newEntry);
                }

                // E.g. if the first series is on the secondary axis, only secondary-axis series
                // contribute trendline entries.
                if ((!cseries.getSeries().getPlotOnSecondAxis() && onFirst) ||
                        (cseries.getSeries().getPlotOnSecondAxis() && !onFirst)) {
                    Iterator iterator = cseries.getTrendlineContexts().iterator();
                    try {
                        while (iterator.hasNext()) {
                            SeriesLayoutContext textEntry = (SeriesLayoutContext) iterator.next();
                            // Trendline entries are built from the chart rather than from a legend
                            // entry's properties.
                            SeriesLegendEntry textLegendEntry = new SeriesLegendEntry((Chart) legend.getChart());
                            textLegendEntry.setName(textEntry.getDisplayText());
                            textLegendEntry.setIndex(2);
                            textLegendEntry.setLineStyle(cseries);
                            textLegendEntry.setTextStyle(textEntry);
                            getEntries().addItem(textLegendEntry);
                        }
                    } finally {
                        if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts entries whose legend properties are not hidden.
     */
    final int countVisibleEntries() {
        int count = 0;
        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                if (!((SeriesLegendEntry) iterator.next()).getProperties().getHide()) {
                    ++count;
                }
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return count;
    }
}
