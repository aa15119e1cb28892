/*
 * Positions data labels for bar-chart points, whose values run along x while the bar's thickness
 * runs along y. Anchor points take their x from the value axis position of getCategoryPosition(),
 * and their y from the bar's start, centre or end across its thickness. Stacked and 100% stacked
 * groups add rules that choose between the bar centre, the bar edge and two corner points,
 * depending on the connector anchor.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.MathHelper;

class BarDataLabelLayout extends ChartPointLayout
{
    public BarDataLabelLayout(DataPoint dataPoint)
    {
        super(dataPoint);
    }

    /**
     * Layout only copies the plot length and offset from the context, and applyLayout adds nothing
     * afterwards.
     */
    @Override
    protected void layoutLabel(LayoutContext context)
    {
        setLabelLength(context.getPlotLength());
        setLabelOffset(context.getPlotOffset());
    }

    @Override
    protected void applyLayout(LayoutContext context)
    {}

    @Override
    PointF2 getLabelBounds()
    {
        return new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarStart() + getBarThickness() / 2);
    }

    @Override
    PointF2 getEndPoint()
    {
        // A reversed category axis swaps which edge across the bar's thickness counts as the start
        // and which as the end.
        if (getChart().getRenderContext().categoryAxis.getAxis().getScaling().isPlotOrderReversed())
            return new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarStart());

        return new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarStart() + getBarThickness());
    }

    @Override
    PointF2 getStartPoint()
    {
        if (!getChart().getRenderContext().categoryAxis.getAxis().getScaling().isPlotOrderReversed())
            return new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarStart());

        return new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarStart() + getBarThickness());
    }

    /**
     * Stacked groups measure from zero instead of the axis cross value. The method returns false
     * when the position lies on the negative side of that origin (below it, or above it on a
     * reversed value axis), and true otherwise, including exactly at the origin.
     */
    final boolean isLabelOutsidePlot()
    {
        double valueOrigin = getChart().getRenderContext().valueAxis.getCrossValue();

        if (ChartTypeCharacterizer.isStacked(getChart().getSeries().getGroup().getType()) ||
    		ChartTypeCharacterizer.isPercentStacked(getChart().getSeries().getGroup().getType())) 
        	valueOrigin = 0;

        if ((getCategoryPosition() < valueOrigin && !getChart().getRenderContext().valueAxis.getAxis().getScaling().isPlotOrderReversed())
            || (getChart().getRenderContext().valueAxis.getAxis().getScaling().isPlotOrderReversed() && getCategoryPosition() > valueOrigin))
            return false;
        else
            return true;
    }

    /**
     * Non-stacked bars use the bar centre at the value position. For stacked bars, a maximum or
     * minimum point may keep that anchor or snap to the bar edge, depending on the connector
     * anchor's x. Otherwise the corner at the bar origin is used when the connector's y is not
     * greater than the centre, and the opposite corner when it is.
     */
    @Override
    PointF2 getLabelPosition(Connector2 connector)
    {
        PointF2 anchor = new PointF2(getChart().getRenderContext().valueAxis.toPosition(getCategoryPosition()), getBarOrigin() + getBarThickness() / 2);

        if (!(ChartTypeCharacterizer.isStacked(getChart().getSeries().getGroup().getType()) ||
    		ChartTypeCharacterizer.isPercentStacked(getChart().getSeries().getGroup().getType()))) 
            return anchor;

        PointF2 outsideEndPoint = new PointF2(getBarEdge() + getLabelWidth() / 2, getBarOrigin());
        PointF2 insideEndPoint = new PointF2(getBarEdge() + getLabelWidth() / 2, getBarOrigin() + getBarThickness());

        if (isMaximum())
        {
            if (isLabelOutsidePlot() && connector.getAnchor().getX() > anchor.getX())
                return anchor;

            if (!isLabelOutsidePlot() && connector.getAnchor().getX() < getBarEdge())
                return new PointF2(getBarEdge(), anchor.getY());
        }

        if (isMinimum())
        {
            if (isLabelOutsidePlot() && connector.getAnchor().getX() < getBarEdge())
                return new PointF2(getBarEdge(), anchor.getY());

            if (!isLabelOutsidePlot() && connector.getAnchor().getX() < anchor.getX())
                return anchor;
        }


        if (connector.getAnchor().getY() <= anchor.getY())
            return outsideEndPoint;
        else
            return insideEndPoint;

    }

    /**
     * Returns the value's extent as a plot length. Dividing by min minus max makes a positive
     * extent negative: on a 0..100 axis with plot length 500, a stacked value of 40 gives 40 /
     * -100 * 500 = -200. The logarithmic case instead returns the distance between two axis
     * positions.
     */
    final float getLabelValueOffset(LayoutContext context)
    {
        ValueAxisBase axis = Operators.<ValueAxisBase>castTo(getChart().getRenderContext().valueAxis, ValueAxisBase.class);
        double minPosition = axis.getAxis().getScaling().isLogarithmic() ? MathHelper.logBase(axis.getMinimum(), axis.getAxis().getScaling().getLogBase()) : axis.getMinimum();
        double maxPosition = axis.getAxis().getScaling().isLogarithmic() ? MathHelper.logBase(axis.getMaximum(), axis.getAxis().getScaling().getLogBase()) : axis.getMaximum();

        if (ChartTypeCharacterizer.isPercentStacked(getChart().getSeries().getGroup().getType()))
            return (float)(MathHelper.abs(getDataPoint().getValue()) * 1.0 / getChart().getCategoryTotal(getIndex())) / (float)(minPosition - maxPosition) * context.getPlotLength();

        else if (axis.getAxis().getScaling().isLogarithmic())
        {
            // Rounding the difference to four decimals lets near-zero results stay exactly zero
            // and skip the linear conversion.
            double logCrossValue = MathHelper.round(axis.getAxis().toValue(getCategoryPosition()) - getDataPoint().getValue(), 4);

            if (logCrossValue != 0)
                logCrossValue = axis.getAxis().toLinearValue(logCrossValue);

            float zero = axis.toPosition(getCategoryPosition());
            float bar = axis.toPosition(logCrossValue);

            return MathHelper.max(zero, bar) - MathHelper.min(zero, bar);
        }

        else
        {
            if (ChartTypeCharacterizer.isStacked(getChart().getSeries().getGroup().getType()))
                return (float)(MathHelper.abs(getDataPoint().getValue())) / (float)(minPosition - maxPosition) * context.getPlotLength();

            else
                return (float)(MathHelper.abs(axis.getCrossValue() - getDataPoint().getValue())) / (float)(minPosition - maxPosition) * context.getPlotLength();
        }
    }
}
