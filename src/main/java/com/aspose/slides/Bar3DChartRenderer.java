/*
 * Draws horizontal 3-D bar charts in three variants: clustered, stacked and 100% stacked. Each
 * render method reads axes, series and plot geometry from the ChartRenderContext and walks
 * categories, then series. It builds one flat rectangle per non-empty data point and has the point
 * extrude it with a depth and z offset shared by the whole chart. The stacked variants first
 * gather a category's segments into a list kept in order by insertSegmentSorted, then draw them in
 * a second pass. Every method records label positions while drawing and hands them to
 * layoutDataLabels only after all bars are rendered.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.drawing.SizeF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.MathHelper;

class Bar3DChartRenderer
{
    /**
     * Each series gets its own bar slot inside a category band; categoryStart is the x coordinate
     * the bars grow from, and crossValue is subtracted from each point's axis position so bars
     * extend left or right of it.
     */
    static void renderClusteredBars(ChartRenderContext context, float categoryStart, double crossValue, int categoryCount)
    {
        // Category axis type 1 is the date-or-time case named in the message, and it is rejected
        // before anything is drawn.
        if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
            throw new NotImplementedException("Not Implemented rendering date or time for 3-D Clustered Bar");

        List<ChartSeries2> data = context.getSeriesList();
        int seriesCount = data.size();
        ChartAxis categories = context.getCategoryAxis();
        ChartAxis values = context.getValueAxis();
        List<PointPosition> labels = new List<PointPosition>();

        // Each category gets an equal band of the plot width: a width of 600 with 4 categories
        // gives bands of 150.
        float categoryLength = context.getPlotArea().getWidth() / categoryCount;
        float barThickness = context.getPlotArea().getBarThickness(true, categoryCount, seriesCount);
        IRotation3D chartRotation = context.getChart().getRotation3D();

        // The depth percent is masked to an unsigned 16-bit value and scales the plot depth, so a
        // depth of 80 at 150% gives 120.
        float plotDepth = context.getPlotArea().getDepth() * ((chartRotation.getDepthPercents() & 0xffff) / 100f);
        // Gap width and gap depth are percentages of the bar thickness and the series depth. Both
        // are read from the first series' group, so at least one series is expected. A thickness
        // of 30 with a gap width of 150 gives a gap of 45.
        float gapWidth = barThickness * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xffff) / 100f;
        float seriesDepth = plotDepth;
        float gapDepth = seriesDepth * ((context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff) / 100f);

        // With right-angle axes the bars sit one series depth plus half a gap depth back;
        // otherwise they are shifted half a gap toward the viewer. Labels are later placed with
        // the same z value.
        float zOffset = seriesDepth + gapDepth / 2;

        if (! chartRotation.getRightAngleAxes())
            zOffset = -gapDepth / 2;

        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
        {
            // This is a copy of the context's list, so with reversed plot order each category
            // reverses its own copy once and the context list keeps its order.
            List<ChartSeries2> series = new List<ChartSeries2>();
            for (int copyIndex = 0; copyIndex < data.size(); copyIndex++)
                series.addItem(data.get_Item(copyIndex));

            if (categories.getScaling().isPlotOrderReversed())
                series.reverse();

            for (int seriesInGroupIndex = 0; seriesInGroupIndex < series.size(); seriesInGroupIndex++)
            {
                ChartSeries2 seriesView = series.get_Item(seriesInGroupIndex);
                int seriesIndex = seriesView.getIndex();

                // Categories stack upward from the plot bottom, and each series takes the next
                // slot above the previous one; the result is the bar's top edge. With bottom 400,
                // band 100, gap 20 and thickness 30, category 1 and series 0 give 400 - (100 + 10
                // + 30) = 260.
                float categoryOffset = context.getPlotArea().getBottom() - (categoryLength * categoryIndex + gapWidth / 2 + barThickness * (seriesInGroupIndex + 1));

                List<DataPoint> points = seriesView.getPoints();
                int pointIndex = categoryIndex;

                // With a reversed category order the point index is mirrored, so slot 0 shows the
                // last point; the mirrored index is also stored with the label.
                if (categories.getScaling().isPlotOrderReversed())
                    pointIndex = categoryCount - 1 - pointIndex;

                DataPoint point = null;

                // A series shorter than the category count has no point here. Missing and empty
                // points are skipped and get no label.
                if (pointIndex < points.size())
                   point = points.get_Item(pointIndex);

                if (point == null || point.isEmpty())
                    continue;

                // The bar length is the value's distance from crossValue as a fraction of the axis
                // range, times the plot length. A difference of 40 on a 0..100 axis with length
                // 500 gives 200; a negative difference gives a negative length.
                float valuePosition = (float)(values.getPosition(point.getValue()) - crossValue) / (float)(values.getMaximum() - values.getMinimum()) * context.getPlotArea().getLength();

                // A reversed value axis mirrors the direction in which the bar grows.
                if (values.getScaling().isPlotOrderReversed())
                    valuePosition = -valuePosition;

                Geometry g = new Geometry();
                try
                {
                    // A negative length becomes a rectangle whose left edge lies that far left of
                    // categoryStart, using the length's magnitude as the width.
                    if (valuePosition >= 0)
                        g.addRectangle(new FloatRectangle(categoryStart, categoryOffset, valuePosition, barThickness));
                    else
                        g.addRectangle(new FloatRectangle(categoryStart + valuePosition, categoryOffset, -valuePosition, barThickness));

                    // The point extrudes the flat rectangle to seriesDepth at zOffset; every
                    // clustered bar uses the fixed animation options (1, 0).
                    point.render(g, seriesDepth, zOffset, new AnimationOptions(1, 0));
                }
                finally
                {
                    // The geometry is disposed even when rendering throws.
                    if (g != null)
                        g.dispose();
                }

                // The label size is measured against the context's series list in its original
                // order, using the point's own series index, not against the per-category copy
                // that may be reversed.
                SizeF2 labelSize = DataLabelLayout.computeLabelSize(data, seriesIndex, pointIndex, Operators.castToInt32(context.getPlotArea().getLength(), 13), context, context.getCategoryAxis()).getSize();
                // The label's x lies past the bar end by half the label height, and its y centres
                // the label across the bar's thickness.
                PointF2 offset = new PointF2(categoryStart + valuePosition + labelSize.getHeight() / 2, categoryOffset + (barThickness - labelSize.getHeight()) / 2);

                labels.addItem(new PointPosition(seriesIndex, pointIndex, offset.toPoint()));

            }
        }

        // Labels are placed only after every bar is drawn, all at the shared zOffset.
        layoutDataLabels(labels, context, zOffset);
    }

    /**
     * All series of a category share one bar slot. Each point becomes a segment of that bar,
     * placed using the stack values that ChartScaleHelper returns.
     */
    static void renderStackedBars(ChartRenderContext context, int categoryCount)
    {
        if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
            throw new NotImplementedException("Not Implemented rendering date or time for 3-D Stacked Bar");

        List<ChartSeries2> series = context.getSeriesList();
        ChartAxis categories = context.getCategoryAxis();
        ChartAxis values = context.getValueAxis();
        float minCoordinate = context.getPlotArea().getLeft();
        float maxCoordinate = context.getPlotArea().getBottom();
        float categoryLength = context.getPlotArea().getWidth();
        float plotSize = context.getPlotArea().getLength();
        double maximumAxisValue = values.getMaximum();
        double minimumAxisValue = values.getMinimum();
        float crossPosition;

        // crossPosition is the x of value zero. Normally zero lies -min/range of the plot length
        // from the left edge: left 50, length 500 and axis -50..100 give 50 + 500 - 333.3 = 216.7.
        // With a reversed axis zero is measured from the right instead, giving 50 + 333.3 = 383.3.
        if (values.getScaling().isPlotOrderReversed())
            crossPosition = (float)(minCoordinate + MathHelper.abs(maximumAxisValue / (maximumAxisValue - minimumAxisValue)) * plotSize);
        else
            crossPosition = (float)(minCoordinate + plotSize - maximumAxisValue / (maximumAxisValue - minimumAxisValue) * plotSize);

        List<PointPosition> labels = new List<PointPosition>();

        float categoryOffset;
        BarSegment segmentInfo;
        float categoryThickness = categoryLength / categoryCount;
        // The bar thickness is requested for a single series because stacked segments share one
        // slot.
        float barThickness = context.getPlotArea().getBarThickness(true, categoryCount, 1);
        IRotation3D rotation = context.getChart().getRotation3D();
        // The Y rotation, masked to 0..65535, only decides the drawing order of a category's
        // segments.
        float rotationY = (rotation.getRotationY() & 0xffff);


        float plotDepth = context.getPlotArea().getDepth() * ((rotation.getDepthPercents() & 0xffff) / 100f);
        float gapWidth = barThickness * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xffff) / 100f;
        float seriesDepth = plotDepth;
        float gapDepth = seriesDepth * ((context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff) / 100f);

        float zOffset = seriesDepth + gapDepth / 2;

        if (!rotation.getRightAngleAxes())
            zOffset = -gapDepth / 2;

        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
        {
            List<BarSegment> segments = new List<BarSegment>();
            List<ChartSeries2> seriesInGroup = series;
            // Each band is measured from the plot bottom, and half the gap is added back so the
            // bar's top edge sits inside its band: bottom 400, band 100 and gap 20 put category 0
            // at 400 - (100 - 10) = 310.
            categoryOffset = maxCoordinate - (categoryThickness * (categoryIndex + 1) - gapWidth / 2);

            for (int seriesInGroupIndex = 0; seriesInGroupIndex < seriesInGroup.size(); seriesInGroupIndex++)
            {
                ChartSeries2 seriesView = seriesInGroup.get_Item(seriesInGroupIndex);
                int seriesIndex = seriesView.getIndex();
                List<DataPoint> points = seriesView.getPoints();
                int pointIndex = categoryIndex;

                if (categories.getScaling().isPlotOrderReversed())
                    pointIndex = categoryCount - 1 - pointIndex;

                DataPoint point = null;

                if (pointIndex < points.size())
                   point = points.get_Item(pointIndex);

                if (point == null || point.isEmpty())
                    continue;

                double stackEndValue = point.getValue();
                double stackStartValue = 0;

                // single-element arrays act as out parameters
                double[] stackEndValueRef = { stackEndValue };
                double[] stackStartValueRef = { stackStartValue };
                // clampStepToLimits rewrites both stack values through the arrays. It returns
                // false when the segment falls outside the axis limits, and such a point is
                // neither drawn nor labelled.
                boolean inLimits = ChartScaleHelper.clampStepToLimits(stackEndValueRef, stackStartValueRef, seriesInGroup, seriesInGroupIndex, pointIndex, maximumAxisValue, minimumAxisValue);
                stackEndValue = stackEndValueRef[0];
                stackStartValue = stackStartValueRef[0];

                if (!inLimits)
                    continue;

                // Both stack values are converted from axis units to plot length with the same
                // range scale; the segment's left edge then becomes crossPosition plus the start
                // minus the length.
                float segmentLength = (float)stackEndValue / (float)(maximumAxisValue - minimumAxisValue) * plotSize;
                float segmentStart = (float)stackStartValue / (float)(maximumAxisValue - minimumAxisValue) * plotSize;

                float segmentEnd;

                if (values.getScaling().isPlotOrderReversed())
                {
                    segmentEnd = crossPosition - (segmentStart - segmentLength);
                    segmentLength = -segmentLength;
                }
                else
                {
                    segmentEnd = crossPosition + (segmentStart - segmentLength);
                    
                    // A segment reaching past the plot's left edge is cut there, and its width
                    // shrinks by the overflow: an edge at 30 with left 50 and length 100 becomes
                    // an edge at 50 with length 80.
                    if (segmentEnd < minCoordinate)
                    {
                        segmentLength -= (minCoordinate - segmentEnd);
                        segmentEnd = minCoordinate;
                    }
                    
                }

                // Segments are only collected here; they are drawn after the whole category has
                // been processed, so that they can be sorted first.
                segmentInfo = new BarSegment(point, categoryOffset, segmentEnd, segmentLength, (float)(stackStartValue));

                // The segment is inserted by its right edge, with the value that produced its
                // length breaking ties.
                insertSegmentSorted(stackEndValue, segmentInfo, segments, values);

                SizeF2 labelSize = DataLabelLayout.computeLabelSize(series, seriesIndex, pointIndex, Operators.castToInt32(plotSize, 13), context, context.getCategoryAxis()).getSize();
                // The label is centred along the segment using the label height, and across the
                // bar thickness using the label width.
                PointF2 offset = new PointF2(segmentEnd + (segmentLength - labelSize.getHeight()) / 2, categoryOffset + (barThickness - labelSize.getWidth()) / 2);

                labels.addItem(new PointPosition(seriesIndex, pointIndex, offset.toPoint()));

            }

            for (int segIndex = 0; segIndex < segments.size(); segIndex++)
            {
                // Segments are drawn in ascending right-edge order, and in descending order once
                // the Y rotation exceeds 180, so the segment drawn last changes with the viewing
                // angle.
                if (rotationY <= 180)
                    segmentInfo = segments.get_Item(segIndex);
                else
                    segmentInfo = segments.get_Item(segments.size() - 1 - segIndex);

                Geometry g = new Geometry();
                try
                {
                    g.addRectangle(new FloatRectangle(segmentInfo.getStart(), segmentInfo.getCategoryOffset(), segmentInfo.getLength(), barThickness));
                    float depth = seriesDepth;

                    // ChartPointGeometry derives start and end offsets from the segment's point
                    // and value for the animation options, unlike the fixed (1, 0) used for
                    // clustered bars.
                    ChartPointGeometry pointGeometry = new ChartPointGeometry(segmentInfo.getPoint(), context, segmentInfo.getValue());
                    AnimationOptions options = new AnimationOptions((float)pointGeometry.getStartOffset(), (float)pointGeometry.getEndOffset());
                    segmentInfo.getPoint().render(g, depth, zOffset, options);

                }
                finally
                {
                    if (g != null)
                        g.dispose();
                }
            }

            segments.clear();
        }

        layoutDataLabels(labels, context, zOffset);
    }

    /**
     * Works like the stacked variant, except that each segment is a percentage share of the
     * category's absolute total before it is converted to plot length.
     */
    static void renderPercentStackedBars(ChartRenderContext context, int categoryCount)
    {
        if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
            throw new NotImplementedException("Not Implemented rendering date or time for 3-D 100% Stacked Bar");

        List<ChartSeries2> series = context.getSeriesList();
        ChartAxis categories = context.getCategoryAxis();
        ChartAxis values = context.getValueAxis();
        float minCoordinate = context.getPlotArea().getLeft();
        float maxCoordinate = context.getPlotArea().getBottom();
        float categoryLength = context.getPlotArea().getWidth();
        float plotSize = context.getPlotArea().getLength();
        double maximumAxisValue = values.getMaximum();
        double minimumAxisValue = values.getMinimum();
        float crossPosition;
        // Zero is placed |min/range| of the plot length from the left edge, or |max/range| when
        // the value axis is reversed.
        if (values.getScaling().isPlotOrderReversed())
            crossPosition = minCoordinate + plotSize * (float)MathHelper.abs(maximumAxisValue / (maximumAxisValue - minimumAxisValue));
        else
            crossPosition = minCoordinate + plotSize * (float)MathHelper.abs(minimumAxisValue / (maximumAxisValue - minimumAxisValue));

        List<PointPosition> labels = new List<PointPosition>();

        float categoryOffset;
        BarSegment segmentInfo;
        float categoryThickness = categoryLength / categoryCount;
        float barThickness = context.getPlotArea().getBarThickness(true, categoryCount, 1);
        IRotation3D rotation = context.getChart().getRotation3D();
        float rotationY = (rotation.getRotationY() & 0xffff);

        float plotDepth = context.getPlotArea().getDepth() * ((rotation.getDepthPercents() & 0xffff) / 100f);
        float gapWidth = barThickness * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xffff) / 100f;
        float seriesDepth = plotDepth;
        float gapDepth = seriesDepth * ((context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff) / 100f);

        float zOffset = seriesDepth + gapDepth / 2;

        if (!rotation.getRightAngleAxes())
            zOffset = -gapDepth / 2;

        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
        {
            List<BarSegment> segments = new List<BarSegment>();
            List<ChartSeries2> seriesInGroup = series;
            categoryOffset = maxCoordinate - (categoryThickness * (categoryIndex + 1) - gapWidth / 2);

            for (int seriesInGroupIndex = 0; seriesInGroupIndex < seriesInGroup.size(); seriesInGroupIndex++)
            {
                ChartSeries2 seriesView = seriesInGroup.get_Item(seriesInGroupIndex);
                int seriesIndex = seriesView.getIndex();
                List<DataPoint> points = seriesView.getPoints();
                int pointIndex = categoryIndex;

                if (categories.getScaling().isPlotOrderReversed())
                    pointIndex = categoryCount - 1 - pointIndex;

                DataPoint point = null;
                if (pointIndex < points.size())
                    point = points.get_Item(pointIndex);

                if (point == null || point.isEmpty())
                    continue;

                // This is the sum of the absolute values of all series at this point index. A zero
                // total would make every share a division by zero, so the point is skipped.
                double categoryTotal = ChartScaleHelper.sumAbsoluteValues(seriesInGroup, pointIndex);

                if (categoryTotal == 0) continue;

                double stackStartValue = point.getValue();
                double stackEndValue = stackStartValue;

                // single-element arrays act as out parameters
                double[] stackStartValueRef = { stackStartValue };
                double[] stackEndValueRef = { stackEndValue };
                // applyPercentLimits rewrites both values through the arrays against the total and
                // the axis; when it returns false the point is skipped.
                boolean inLimits = ChartScaleHelper.applyPercentLimits(stackStartValueRef, stackEndValueRef, seriesInGroup, seriesInGroupIndex, pointIndex, categoryTotal, values);
                stackStartValue = stackStartValueRef[0];
                stackEndValue = stackEndValueRef[0];

                if (!inLimits)
                    continue;

                // Here stackStartValue feeds the length and stackEndValue the start, the reverse
                // of the stacked method's naming. Value 25 of a total of 100 on a 0..100 axis with
                // plot length 500 gives 25 * 100 / 100 / 100 * 500 = 125. Unlike the stacked
                // variant, no left-edge clipping is applied.
                float segmentLength = ((float)stackStartValue * 100 / (float)categoryTotal / (float)(maximumAxisValue - minimumAxisValue)) * plotSize;
                float segmentStart = ((float)stackEndValue * 100 / (float)categoryTotal / (float)(maximumAxisValue - minimumAxisValue)) * plotSize;

                float segmentEnd;
                if (values.getScaling().isPlotOrderReversed())
                {
                    segmentEnd = crossPosition - (segmentStart - segmentLength);
                    segmentLength = -segmentLength;
                }
                else
                    segmentEnd = crossPosition + (segmentStart - segmentLength);

                segmentInfo = new BarSegment(point, categoryOffset, segmentEnd, segmentLength, (float)(stackEndValue));

                // As in the stacked method, the value that produced the length serves as the sort
                // tie-breaker.
                insertSegmentSorted(stackStartValue, segmentInfo, segments, values);

                SizeF2 labelSize = DataLabelLayout.computeLabelSize(series, seriesIndex, pointIndex, Operators.castToInt32(context.getPlotArea().getLength(), 13), context, context.getCategoryAxis()).getSize();
                PointF2 offset = new PointF2(segmentEnd + (segmentLength - labelSize.getHeight()) / 2, categoryOffset + (barThickness - labelSize.getWidth()) / 2);

                labels.addItem(new PointPosition(seriesIndex, pointIndex, offset.toPoint()));

            }

            for (int segIndex = 0; segIndex < segments.size(); segIndex++)
            {
                if (rotationY <= 180)
                    segmentInfo = segments.get_Item(segIndex);
                else
                    segmentInfo = segments.get_Item(segments.size() - 1 - segIndex);

                Geometry g = new Geometry();
                try
                {
                    g.addRectangle(new FloatRectangle(segmentInfo.getStart(), segmentInfo.getCategoryOffset(), segmentInfo.getLength(), barThickness));
                    float depth = seriesDepth;

                    ChartPointGeometry pointGeometry = new ChartPointGeometry(segmentInfo.getPoint(), context, segmentInfo.getValue());
                    AnimationOptions options = new AnimationOptions((float)pointGeometry.getStartOffset(), (float)pointGeometry.getEndOffset());
                    segmentInfo.getPoint().render(g, depth, zOffset, options);

                }
                finally
                {
                    if (g != null)
                        g.dispose();
                }
            }

            segments.clear();
        }

        layoutDataLabels(labels, context, zOffset);
    }

    /**
     * Each PointPosition holds the series index as its column and the point index as its row. The
     * label size is measured again, and a rectangle of that size at the stored offset goes to
     * DataLabelPlacement with the shared z.
     */
    private static void layoutDataLabels(List<PointPosition> labels, ChartRenderContext context, float z)
    {
        List<ChartSeries2> series = context.getSeriesList();

        for (int labelIndex = 0; labelIndex < labels.size(); labelIndex++)
        {
            PointPosition label = labels.get_Item(labelIndex);
            int seriesIndex = label.getColumn();
            int pointIndex = label.getRow();
            PointF2 labelPosition = label.getOffset().toPoint();
            SizeF2 labelSize = DataLabelLayout.computeLabelSize(series, seriesIndex, pointIndex, Operators.castToInt32(context.getPlotArea().getLength(), 13), context, context.getCategoryAxis()).getSize();

            DataLabelPlacement.placeDataLabel(series, seriesIndex, pointIndex, new FloatRectangle(labelPosition.getX(), labelPosition.getY(), labelSize.getWidth(), labelSize.getHeight()).copy(), context, context.getCategoryAxis(), z);
        }

    }

    /**
     * Keeps segments in ascending order of right edge (start plus length); a new segment goes
     * before the first one with a larger right edge. On an equal edge, a negative value goes
     * before that item and any other value goes right after it; a reversed value axis flips this,
     * so positive values go before. Example: with edges 100 and 200, a new edge of 150 lands at
     * index 1.
     */
    private static void insertSegmentSorted(double stackEndValue, BarSegment segment, List<BarSegment> segments, ChartAxis values)
    {
        float segmentEnd = segment.getStart() + segment.getLength();

        if (segments.size() != 0)
        {
            for (int index = 0; index < segments.size(); index++)
            {
                BarSegment listItem = segments.get_Item(index);
                float currentSegmentEnd = listItem.getStart() + listItem.getLength();

                if (segmentEnd < currentSegmentEnd)
                {
                    segments.insertItem(index, segment);
                    return;
                }
                if (segmentEnd == currentSegmentEnd)
                {
                    if (values.getScaling().isPlotOrderReversed())
                    {
                        if (stackEndValue > 0)
                        {
                            segments.insertItem(index, segment);
                            return;
                        }
                        else
                        {
                            segments.insertItem(index + 1, segment);
                            return;
                        }
                    }

                    if (stackEndValue < 0)
                    {
                        segments.insertItem(index, segment);
                        return;
                    }
                    else
                    {
                        segments.insertItem(index + 1, segment);
                        return;
                    }
                }
                // Reaching the last item without inserting means the new edge is larger than every
                // existing one, so it is appended.
                if (index == segments.size() - 1)
                {
                    segments.addItem(segment);
                    return;
                }
            }
        }
        else
            segments.addItem(segment);
    }
}
