/*
 * Lays out one bar-chart data point and answers where on that bar things attach. layoutPoint takes
 * bounds and scale straight from the layout context, and the position methods turn the point's
 * value into a coordinate through the value axis. getPointPosition picks where a leader line meets
 * the bar, using isMaximum/isMinimum and isAboveAxis. getBarLength turns the point's offset value
 * into a length using the value axis limits, the logarithmic setting and the context scale.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

/// <summary>
/// Represents a single data point of a bar chart.
/// </summary>
class BarChartPoint extends ChartPointLayout 
{
    public BarChartPoint(com.aspose.slides.DataPoint dataPoint) 
    {
        super(dataPoint);
    }

    @Override
    protected void layoutPoint(LayoutContext layoutContext) 
    {
        // Bounds and scale are copied as given; nothing is computed here, so the context must
        // already hold this bar's final rectangle.
        setBounds(layoutContext.getBounds());
        setScale(layoutContext.getScale());
    }

    @Override
    PointF2 getPointPosition(Connector2 leaderLine)
    {
        // Default anchor: horizontal centre of the bar, vertical position of the value on the
        // value axis. It is returned unchanged for series that are neither stacked nor bar types.
        PointF2 pos = new PointF2(getX() + getWidth() / 2, getChart().getAxes().valueAxis.toPosition(getValue()));
        if (ChartTypeCharacterizer.isStackedType(getChart().getSeriesData().getSeries().getType()) || ChartTypeCharacterizer.isBarType(getChart().getSeriesData().getSeries().getType()))
        {
            // Midpoints of the bar's left and right edges, used when the leader line should meet a
            // side instead.
            PointF2 leftPos = new PointF2(getX(), getY() + getHeight() / 2);
            PointF2 rightPos = new PointF2(getX() + getWidth(), getY() + getHeight() / 2);

            // For the largest value at this index (ties count as largest), a leader line ending
            // above the bar's top attaches at the top: at the value position when above the axis,
            // otherwise at getY().
            if (isMaximum())
            {
                if (isAboveAxis() && leaderLine.getEndPoint().getY() < getY()) // getY() is the top of the bar
                    return pos;
                else if (!isAboveAxis() && leaderLine.getEndPoint().getY() < getY())
                    return new PointF2(pos.getX(), getY());
            }
            // Mirror case for the smallest value when the leader line ends below the bar's bottom
            // edge.
            if (isMinimum())
            {
                if (isAboveAxis() && leaderLine.getEndPoint().getY() > getY() + getHeight()) // getY() + getHeight() is the bottom of the bar
                    return new PointF2(pos.getX(), pos.getY() + getHeight());
                else if (!isAboveAxis() && leaderLine.getEndPoint().getY() > pos.getY()) // pos.getY() is the bottom of the bar
                    return pos;
            }

            // Otherwise the side facing the leader line's end is used; an end exactly at the
            // centre x picks the left side.
            if (leaderLine.getEndPoint().getX() <= pos.getX())
                return leftPos;
            else
                return rightPos;
        }
        return pos;
    }

    @Override
    PointF2 getCenterPoint()
    {
        // Unlike getPointPosition, the horizontal centre is measured from getBarLeft() rather than
        // getX().
        return new PointF2(getBarLeft() + getWidth() / 2, getChart().getAxes().valueAxis.toPosition(getValue()));
    }

    @Override
    PointF2 getEndPoint() 
    {
        // With a reversed category axis the end is the bar's right edge, otherwise its left edge;
        // getStartPoint returns the opposite edge, both at the value's axis position.
        if (getChart().getAxes().categoryAxis.getAxisData().getScaling().isPlotOrderReversed())
            return new PointF2(getBarLeft() + getWidth(), getChart().getAxes().valueAxis.toPosition(getValue()));
        else
            return new PointF2(getBarLeft(), getChart().getAxes().valueAxis.toPosition(getValue()));
    }

    @Override
    PointF2 getStartPoint() 
    {
        if (getChart().getAxes().categoryAxis.getAxisData().getScaling().isPlotOrderReversed())
            return new PointF2(getBarLeft(), getChart().getAxes().valueAxis.toPosition(getValue()));
        else
            return new PointF2(getBarLeft() + getWidth(), getChart().getAxes().valueAxis.toPosition(getValue()));
    }

    final boolean isAboveAxis() 
    {
        // For stacked or bar series the crossing value is replaced by 0. Example: cross 0, value
        // -3, order not reversed gives false; with reversed order a value above the cross gives
        // false. A value equal to the cross always counts as above.
        double crossValue = getChart().getAxes().valueAxis.getCrossValue();
        if (ChartTypeCharacterizer.isStackedType(getChart().getSeriesData().getSeries().getType()) || (ChartTypeCharacterizer.isBarType(getChart().getSeriesData().getSeries().getType())))
        {
            crossValue = 0;
        }
        return !(getValue() < crossValue && !getChart().getAxes().valueAxis.getAxisData().getScaling().isPlotOrderReversed() || getChart().getAxes().valueAxis.getAxisData().getScaling().isPlotOrderReversed() && getValue() > crossValue);
    }

    final float getBarLength(LayoutContext layoutContext) 
    {
        ValueAxisBase valAx = (ValueAxisBase)getChart().getAxes().valueAxis;
        // On a logarithmic axis the limits are taken as logarithms in the axis base, so they share
        // units with logarithmic values.
        double valueAxisMin = valAx.getAxisData().getScaling().isLogarithmic() ? MathHelper.logBase(valAx.getMinimum(), valAx.getAxisData().getScaling().getLogBase()) : valAx.getMinimum();
        double valueAxisMax = valAx.getAxisData().getScaling().isLogarithmic() ? MathHelper.logBase(valAx.getMaximum(), valAx.getAxisData().getScaling().getLogBase()) : valAx.getMaximum();
        if (ChartTypeCharacterizer.isBarType(getChart().getSeriesData().getSeries().getType()))
        {
            // Bar types use the absolute offset divided by this index's category width, then scale
            // it by the axis span (min minus max) and the context scale.
            return ((float) (MathHelper.abs(getEffects().getOffsetValue()) * 1 / getChart().getCategoryWidth(getIndex()))) / ((float) (valueAxisMin - valueAxisMax)) * layoutContext.getScale();
        }
        else if (valAx.getAxisData().getScaling().isLogarithmic())
        {
            ChartSeries series = getChart().getSeriesData().getSeries();
            float valueStart;
            float valueEnd;
            if (ChartTypeCharacterizer.isStackedType(series.getType()))
            {
                // Stacked log case: the stacked total for this point's index and series is the
                // bar's far end, and the total minus this point's offset is its near end.
                int seriesIndex = ((SeriesCollection)series.getParentSeriesGroup().getSeries()).indexOf(series);
                double value = getChart().getStackedValue(getIndex(), seriesIndex);
                double difValue = value - getEffects().getOffsetValue();

                double logValue = MathHelper.logBase(value, valAx.getAxisData().getScaling().getLogBase());
                // A zero near end maps to 0 instead of taking the logarithm of zero.
                double logDifValue = difValue == 0 ? 0.0 : MathHelper.logBase(difValue, valAx.getAxisData().getScaling().getLogBase());

                valueStart = valAx.toPosition(logValue);
                valueEnd = valAx.toPosition(logDifValue);
            }
            else
            {
                valueStart = valAx.toPosition(getValue());
                // Non-stacked log bars run from the value's position to the axis crossing
                // position.
                valueEnd = valAx.getCrossPosition();
            }
            // The difference of max and min gives a length that does not depend on axis direction.
            return MathHelper.max(valueStart, valueEnd) - MathHelper.min(valueStart, valueEnd);
        }
        else if (ChartTypeCharacterizer.isStackedType(getChart().getSeriesData().getSeries().getType()) && getEffects().getOffsetValue() != getValue())
        {
            // Stacked, linear, and the offset differs from the value: only the absolute offset
            // sets the length.
            return ((float) MathHelper.abs(getEffects().getOffsetValue())) / ((float) (valueAxisMin - valueAxisMax)) * layoutContext.getScale();
        }
        else
            return ((float) MathHelper.abs(valAx.getCrossValue() - getEffects().getOffsetValue())) / ((float) (valueAxisMin - valueAxisMax)) * layoutContext.getScale();
    }
}
