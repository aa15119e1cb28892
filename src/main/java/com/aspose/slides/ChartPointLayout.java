/*
 * Base class for the layout of one chart data point. getChart casts the data point itself to
 * ChartGroupData, and getIndex is this object's position in that group's points list. isMaximum
 * and isMinimum rank this point against all points at the same index. Both effect passes open an
 * EffectScope over the data point's rectangle, change the effect bounds inside it, and end the
 * scope in a finally block. Subclasses supply the start and end points.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing.RectangleF;

/// <summary>
/// Represents a single data point of a chart.
/// </summary>
abstract class ChartPointLayout extends ChartSeries3 
{
    public ChartPointLayout(DataPoint dataPoint) 
    {
        super(dataPoint);
    }

    protected final boolean isMaximum() 
    {
        // Returns false as soon as any point at the same index has a larger value; ties and an
        // empty array both give true. isMinimum works the same way with the comparison reversed.
        ChartSeries3[] seriesPoints = getChart().getAxes().getPointsAtIndex(getIndex());
        for (int i = 0; i < seriesPoints.length; i++)
        {
            if (seriesPoints[i].getValue() > getValue())
                return false;
        }
        return true;
    }

    protected final boolean isMinimum() 
    {
        ChartSeries3[] seriesPoints = getChart().getAxes().getPointsAtIndex(getIndex());
        for (int i = 0; i < seriesPoints.length; i++)
        {
            if (seriesPoints[i].getValue() < getValue())
                return false;
        }
        return true;
    }

    @Override
    protected void applyLayout(LayoutContext layoutContext)
    {
    }

    @Override
    protected void layoutWithEffects() 
    {
        // A point with zero width or height has no area for effects, so no scope is opened.
        if (getWidth() == 0 || getHeight() == 0)
            return;

        ChartRenderContext renderContext = getEffects().getPresentation().getRenderContext();
        RectangleF dataRect = new RectangleF(
            getDataPoint().getX(),
            getDataPoint().getY(),
            getDataPoint().getWidth(),
            getDataPoint().getHeight());

        EffectScope scope = new EffectScope(renderContext);
        // The scope starts from a copy of the data point's rectangle and is ended in finally, so
        // it closes even if effect code throws.
        scope.begin(dataRect.copy());
        try
        {
            RectangleF rect = new RectangleF(getX(), getY(), getWidth(), getHeight());
            // Effect bounds are replaced only when the current effects do not fit the point's
            // rectangle; each call gets its own copy of that rectangle.
            if (!getEffects().fitsWithin(rect.copy()))
            {
                getEffects().setBounds(rect.copy());
                getEffects().applyEffectBounds(rect.copy());
            }
        }
        finally
        {
            scope.end();
        }
    }

    @Override
    void layoutInternal() 
    {
        // Returns early when there are no effects or the effect format has none. Unlike
        // layoutWithEffects it does not check for zero size and always updates the bounds.
        if (getEffects() == null)
            return;

        if (getEffects().getEffectFormat().isNoEffects())
        {
            return;
        }

        ChartRenderContext renderContext = getEffects().getPresentation().getRenderContext();
        RectangleF dataRect = new RectangleF(
           getDataPoint().getX(),
           getDataPoint().getY(),
           getDataPoint().getWidth(),
           getDataPoint().getHeight());

        EffectScope scope = new EffectScope(renderContext);
        scope.begin(dataRect.copy());
        try
        {
            RectangleF rect = new RectangleF(getX(), getY(), getWidth(), getHeight());
            getEffects().updateBounds(rect.copy());
        }
        finally
        {
            scope.end();
        }
    }

    abstract PointF2 getStartPoint();
    abstract PointF2 getEndPoint();

    protected final int getIndex()
    {
        // Linear search of the chart's points on every call.
        return getChart().points.indexOf(this);
    }

    protected final ChartGroupData getChart()
    {
        // The data point object itself is cast, so a data point that is not a ChartGroupData
        // throws ClassCastException here.
        return (ChartGroupData)getDataPoint();
    }
}
