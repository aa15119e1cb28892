/*
 * Computes, for one chart data point, a start and an end offset as fractions of the stacked total
 * in its category. The constructor rejects null arguments and calls computeOffsets. That method
 * finds the axis crossing value from the render context and sums the category's positive and
 * negative values across the point's series group. It then divides against the sum that matches
 * the point's sign. The results are fixed after construction and read through the two getters.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;

class ChartPointGeometry
{
    private double startOffset;
    private double endOffset;

    public ChartPointGeometry(DataPoint chartPoint, ChartRenderContext renderContext, double lastOffset)
    {
        if (chartPoint == null)
        {
            throw new ArgumentException("chartPoint is null");
        }
        
        if (renderContext == null)
        {
            throw new ArgumentException("renderContext is null");
        }
        
        computeOffsets(chartPoint, renderContext, lastOffset);
    }

    public final double getStartOffset()
    {
        return this.startOffset;
    }

    public final double getEndOffset()
    {
        return this.endOffset;
    }

    private void computeOffsets(DataPoint point, ChartRenderContext ctx, double lastOffset)
    {
        double axisInterceptValue = 0;
        ChartSeries2 chartSeries = point.getSeries();
        List<ChartSeries2> seriesItems = ctx.getSeriesList();
        // Assumes the render context holds at least one series.
        ChartSeries2 firstSeries = seriesItems.get_Item(0);
        int catType = CategoryIndexes.getCrossingKind(seriesItems);
        // Crossing kind 1 uses the value axis minimum and kind 2 its maximum; any other kind
        // leaves the intercept at 0.
        switch (catType)
        {
            case 1:
                axisInterceptValue = ctx.getValueAxis().getMinimum();
                break;
            case 2:
                axisInterceptValue = ctx.getValueAxis().getMaximum();
                break;
        }

        double endOffset = 0;
        double startOffset = 0;
        // One-element arrays serve as output parameters for accumulateSums.
        double[] positiveSum = new double[]{0};
        double[] negativeSum = new double[]{0};

        // Sums come from the point's own series group, while firstSeries comes from the context's
        // series list.
        accumulateSums(chartSeries.getSeriesGroup().getSeriesItems(), point.getCategoryIndex(), positiveSum, negativeSum);
        double trueSumPositive = positiveSum[0];
        double trueSumNegative = negativeSum[0];

        if (point.getPlotValue() == 0)
        {
            // A zero value gets both offsets set to 1, regardless of the sums.
            startOffset = endOffset = 1;
        }
        else if (point.getPlotValue() > 0)
        {
            double pointValue = point.getPlotValue();
            if (chartSeries == firstSeries)
            {
                // Only the context's first series is shifted by the intercept.
                pointValue = pointValue - axisInterceptValue;
            }

            // With intercept 0, positive sum 10, lastOffset 6 and value 4, end = (10 - 6) / 10 =
            // 0.4 and start = (10 - (6 - 4)) / 10 = 0.8. A zero sum yields 1 instead of dividing.
            endOffset = (trueSumPositive == 0 ? 1 : (trueSumPositive - lastOffset) / (trueSumPositive - axisInterceptValue));
            startOffset = (trueSumPositive == 0 ? 1 : (trueSumPositive - (lastOffset - pointValue)) / (trueSumPositive - axisInterceptValue));
        }
        else
        {
            double pointValue = point.getPlotValue();
            if (chartSeries == firstSeries)
            {
                pointValue = pointValue - axisInterceptValue;
            }

            // Negative values use the same formulas against the negative sum.
            endOffset = (trueSumNegative == 0 ? 1 : (trueSumNegative - lastOffset) / (trueSumNegative - axisInterceptValue));
            startOffset = (trueSumNegative == 0 ? 1 : (trueSumNegative - (lastOffset - pointValue)) / (trueSumNegative - axisInterceptValue));
        }

        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    // Sums the positive and the negative values of one category over all series of the group.
    private void accumulateSums(List<ChartSeries2> seriesItems, int category, double[] positiveSum,
                                double[] negativeSum)
    {
        positiveSum[0] = 0;
        negativeSum[0] = 0;
        for (int j = 0; j < seriesItems.size(); j++)
        {
            ChartSeries2 chartSeries = seriesItems.get_Item(j);
            List<DataPoint> points = chartSeries.getPoints();
            // Every series of the group must have a point at this category index. Zero values are
            // added to neither sum.
            double pointValue = points.get_Item(category).getPlotValue();
            if (pointValue > 0)
            {
                positiveSum[0] += pointValue;
            }

            if (pointValue < 0)
            {
                negativeSum[0] += pointValue;
            }
        }
    }
}
