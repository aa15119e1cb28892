/*
 * Draws a legend symbol for one data point as a rectangle filled with that point's fill. It never
 * uses markers, and its group index is always 0.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;

class DataPointLegendEntry extends LegendSymbol {

    private ChartDataPointLevel dataPoint;
    private ChartRenderContext groups;

    public DataPointLegendEntry( ChartDataPointLevel dataPoint, ChartRenderContext groups )
    {
        this.dataPoint = dataPoint;
        this.groups = groups;
    }

    @Override
    public int getGroupIndex()
    {
        return 0;
    }

    @Override
    protected LineFormat getLineFormat()
    {
        return (LineFormat)dataPoint.getFormat().getLine();
    }

    @Override
    protected boolean supportsMarkers()
    {
        return false;
    }

    @Override
    protected void drawContent(Geometry graphicsPath)
    {
        // The rectangle covers the symbol's bounds.
        graphicsPath.addRectangle2(getBounds().getRectangle());

        // The point's transform is switched off while filling and switched back on after.
        dataPoint.setTransformEnabled(false);

        FillFormat format = dataPoint.getFillFormatInternal();
        // The fill uses a copy of the solid fill's ARGB color at opacity 1.0, with the render
        // context and the point's fill format.
        GradientFill.applyFill(
                ((ColorFormat) (format.getSolidFillColor())).getArgbColor().copy(),
                groups,
                graphicsPath,
                format,
                1.0f,
                null
        );

        dataPoint.setTransformEnabled(true);
    }
}
