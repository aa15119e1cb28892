/*
 * Formatter for one chart series that picks a group slot from its line style and draws the series.
 * Line chart types go through the base line styling with the series color. Other types are clipped
 * to the drawing bounds, filled and given markers. Series updates are switched off around either
 * kind of drawing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.ListHelper;

class ChartSeriesLineFormatter extends SeriesFormatterBase {

    private ChartSeries2 series;

    public ChartSeriesLineFormatter(ChartSeries2 series) {
        // A null series fails this assertion; the marker is registered right away with the series
        // itself.
        DebugLog.assertCondition(series != null);
        this.series = series;
        addMarker(this.series.getSeries().getMarker(), this.series);
    }

    @Override
    public int getGroupIndex() {
        // Example: a hidden line or fill gives 0, a visible dashed line gives 2, and a visible
        // solid line gives 1.
        if (isLineFillHidden(series)) return 0;
        return hasDashStyle() ? 2 : 1;
    }

    @Override
    protected LineFormat getLineFormat() {
        return (LineFormat) series.getSeries().getFormat().getLine();
    }

    @Override
    protected boolean supportsMarkers() {
        return ChartTypeCharacterizer.isLineChartType(series.getSeries().getType());
    }

    @Override
    protected void drawContent(Geometry geometry) {
        if (!supportsMarkers()) {
            DebugLog.assertCondition(geometry != null);
            // Bubble series clip to an ellipse over the drawing bounds, and every other non-line
            // type clips to the rectangle.
            if (ChartTypeCharacterizer.isChartTypeBubble(series.getSeries().getType())) {
                geometry.clipToEllipse(this.getDrawingContext().getBounds());
            } else {
                geometry.clipToRectangle(getDrawingContext().getBounds());
            }

            series.setUpdatesEnabled(false);

            if (series.getSeries().getType() == 79) {
                Chart chart = (Chart) series.getSeries().getChart();
                // The palette color is chosen by this entry's position among its group's entries,
                // so the third entry takes palette element 2.
                int i = ListHelper.indexOf(this.findParent(SeriesGroupFormatter.class).getEntries(), this.getEntry());
                FillRenderer.fillWithColor(ChartStylePalette.getSeriesColors(chart, 1 + chart.getStyle(), 3)[i].resolve(),
                        series.getPlotArea(), geometry, ((FillFormat) series.getSeries().getFormat().getFill()), 1f, null);
                series.drawMarkers(geometry);
            } else {
                series.fillPath(geometry);
                series.drawMarkers(geometry);
            }
            series.setUpdatesEnabled(true);
        } else {
            series.setUpdatesEnabled(false);
            applyLineStyle((LineFormat) series.getSeries().getFormat().getLine(), series.getPlotArea(), series.getColorSource().resolve(), getScale());
            series.setUpdatesEnabled(true);
        }
    }
}
