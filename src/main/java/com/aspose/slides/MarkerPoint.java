/*
 * Draws a single data point as a small marker centred on the element's own position. The
 * constructor fixes the marker's symbol, size and colours from the series. layoutContent sizes the
 * marker, and centerContent shifts it by half its size, so a caller's setX and setY give the
 * marker's centre.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;

class MarkerPoint extends ChartElement2
{
    /**
     * The source data point; the owner reads it back through getDataPoint to look up the value for
     * the Y position.
     */
    private IChartDataPoint dataPoint;

    final IChartDataPoint getDataPoint()
    {
        return dataPoint;
    }

    private MarkerSeries pointSeries;

    MarkerPoint(ChartSeries2 series, IChartDataPoint dataPointParent)
    {
        dataPoint = dataPointParent;
        Marker pointMarker = new Marker(null, series.getSeries());
        // Symbol 0 at size 4, smaller than the size 6 used for box-plot mean markers.
        pointMarker.setSymbol(0);
        pointMarker.size = 4;

        ArgbColor darkerColor = ChartStylePalette.darkenColor(
            series.getSeries().getSeriesColorFormat().toArgbColor(),
            0.25).toArgbColor();

        ArgbColor markerLineColor = ArgbColor.fromArgb(255, darkerColor.toArgbColor());
        markerLineColor.copyFrom(darkerColor);
        pointMarker.getFormat().getLine().getFillFormat().setFillType(FillType.Solid);
        ((ColorFormat)pointMarker.getFormat().getLine().getFillFormat().getSolidFillColor()).setColor(darkerColor.toArgbColor());

        // Both outline and fill get the series colour darkened by 0.25, so the marker draws as one
        // solid shade.
        ArgbColor markerFillColor = ArgbColor.fromArgb(255, series.getSeries().getSeriesColorFormat().toArgbColor().toArgbColor());
        markerFillColor.copyFrom(darkerColor);
        pointMarker.getFormat().getFill().setFillType(FillType.Solid);
        ((ColorFormat)pointMarker.getFormat().getFill().getSolidFillColor()).setColor(darkerColor.toArgbColor());

        pointSeries = new MarkerSeries(pointMarker, series);
        addElement(pointSeries);
    }

    @Override
    protected void layoutContent(LayoutContext layoutContext)
    {
        setOriginX(0);
        setOriginY(0);
        // Ignores the incoming context and always lays out the marker in a fixed 100 by 100 area
        // from origin 0.
        pointSeries.layout(new LayoutContext(100, 100));
    }

    @Override
    protected void centerContent(LayoutContext layoutContext)
    {
        // A negative half-size offset puts the marker's centre on this element's position; for a
        // width of 8 the marker starts at -4.
        pointSeries.setX(-pointSeries.getWidth() / 2);
        pointSeries.setY(-pointSeries.getHeight() / 2);
        pointSeries.arrange();
    }
}
