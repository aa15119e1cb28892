/*
 * Holds the data for one series legend entry: its properties, name, index, text style and line
 * style. It also keeps the font and default colour, which are resolved from the text format of the
 * properties when the entry is constructed.
 */
package com.aspose.slides;

class SeriesLegendEntry {
    private com.aspose.slides.internal.rendering.ChartTextFormatNodes textFontRef;
    /**
     * Created together with the field so that both constructors can pass its colour context and
     * write the resolved font colour into it.
     */
    private com.aspose.slides.internal.fs.ArgbColor defaultFormat = new com.aspose.slides.internal.fs.ArgbColor();
    private LegendEntryProperties properties;
    private String name;
    private int index;
    private SeriesLayoutContext textStyle;
    private ChartSeries2 lineStyle;

    SeriesLegendEntry(LegendEntryProperties props) {
        // The chart from the properties must be a Chart; it resolves both the font and the font
        // colour.
        Chart chart = (Chart) props.getChart();
        properties = props;
        textFontRef = chart.resolveFont(properties.getTextFormat());
        chart.resolveFontColor(properties.getTextFormat(), defaultFormat
                .getColorContext()).setColor(defaultFormat);

    }

    /**
     * Builds fresh properties for the chart, then resolves font and colour the same way as the
     * other constructor.
     */
    SeriesLegendEntry(Chart chart) {
        properties = new LegendEntryProperties(chart);
        textFontRef = chart.resolveFont(properties.getTextFormat());
        chart.resolveFontColor(properties.getTextFormat(), defaultFormat
                .getColorContext()).setColor(defaultFormat);

    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final SeriesLayoutContext getTextStyle() {
        return textStyle;
    }

    public final void setTextStyle(SeriesLayoutContext value) {
        textStyle = value;
    }

    public final ChartSeries2 getLineStyle() {
        return lineStyle;
    }

    public final void setLineStyle(ChartSeries2 value) {
        lineStyle = value;
    }

    public final LegendEntryProperties getProperties() {
        return properties;
    }
}
