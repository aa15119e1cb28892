/*
 * Draws the legend symbol for one data point and registers its marker at construction. For series
 * types without markers it fills and strokes a rectangle. Otherwise it draws a styled line along
 * the symbol path.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;

class LineLegendEntry extends LegendSymbol {
    private DataPoint pointContext;

    public LineLegendEntry(DataPoint point)
    {
        pointContext = point;
        addMarker(pointContext.getChartDataPoint().getMarker(), pointContext.getSeries());
    }

    @Override
    public int getGroupIndex()
    {
        // A hidden line or fill wins over dashing, so such an entry gets group 0 even when dashed.
        // Dashed entries get 2 and all others 1.
        if (isLineFillHidden(pointContext.getSeries()))
        {
            return 0;
        }

        if (hasDashStyle())
        {
            return 2;
        }

        return 1;
    }

    @Override
    protected LineFormat getLineFormat()
    {
        return pointContext.getLineFormat();
    }

    @Override
    protected boolean supportsMarkers()
    {
        return ChartTypeCharacterizer.int__3(pointContext.getSeries().getChartSeries().getType());
    }

    @Override
    protected void drawContent(Geometry graphicsPath)
    {
        if (!supportsMarkers())
        {
            // Bubble series use addRectangle, while other types use addRectangle2.
            if (ChartTypeCharacterizer.isChartTypeBubble(pointContext.getSeries().getChartSeries().getType()))
                graphicsPath.addRectangle(getBounds().getRectangle());
            else
                graphicsPath.addRectangle2(getBounds().getRectangle());

            // The point's transform is off only while it fills and strokes the path.
            pointContext.setTransformEnabled(false);
            pointContext.fillPath(graphicsPath);
            pointContext.strokePath(graphicsPath);
            pointContext.setTransformEnabled(true);
        }
        else
        {
            pointContext.setTransformEnabled(false);
            // The line style is applied to the symbol path with a copy of the default color, again
            // with the point's transform switched off.
            applyLineStyle(pointContext.getLineFormat(), pointContext.getSeries().getRenderContext(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.copy(), getSymbolPath());
            pointContext.setTransformEnabled(true);
        }
    }
}
