/*
 * Computes where a chart's plot area, titles, legend, axis labels and data table go inside the
 * render area. It starts from the area inset by a fixed padding and passes one rectangle through
 * an ordered series of steps: plot area clamping, chart title, legend, axis titles, data labels,
 * tick label inset, data table, then axes. Each step may shrink or move that rectangle. Most steps
 * take the rectangle in a one-element array so the callee can mutate or replace it, and the caller
 * copies the result back. Results are stored in the render context: plotAreaLayout.fillDefault,
 * axis label lists, title box layouts and the data table bounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;

class ChartLayoutHelper
{
    /**
     * Inset applied on every side of the render area in layoutChart, so width and height lose
     * twice this value; a field only read there, because layoutChart's later local padding hides
     * it.
     */
    private static int padding = 11;

    /**
     * Runs every layout step in a fixed order, since each step reads the rectangle and label sizes
     * left by the ones before it. Nothing is laid out when there are no series, or when the series
     * hold no data points. Value labels are built from the rectangle before axis layout and can be
     * rebuilt at the end.
     */
    static void layoutChart(ChartRenderContext context)
    {
        if (context.getSeries().size() == 0)
            return;

        if (ChartRenderContext.countDataPoints(context.getSeries()) == 0)
            return;

        List series = context.getSeries();
        ChartAxis categoryAxis = context.getCategoryAxis();
        ChartAxis valueAxis = context.getValueAxis();
        ChartPlotArea chartPlotArea = (ChartPlotArea)context.getChart().getPlotArea();

        // Scaling is applied before any range or label is computed, with the first series passed
        // separately from the full list.
        ChartScaleHelper.applyLogarithmicScaling(context.getSeries(), (ChartSeries2)context.getSeries().get_Item(0), categoryAxis, valueAxis);

        boolean isBarChartType = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());

        ChartSeries2 firstSeries = (ChartSeries2)context.getSeries().get_Item(0);

        // Worked example: an area at (10, 20) sized 400 by 300 gives x 21, y 31, width 378 and
        // height 278.
        IntRectangle chartRect = new IntRectangle(padding + TypeChecks.castObjectToInt(Float.valueOf(context.getAreaX()), 13), padding + TypeChecks.castObjectToInt(Float.valueOf(context.getAreaY()), 13), TypeChecks.castObjectToInt(Float.valueOf(context.getAreaWidth()), 13) - padding * 2, TypeChecks.castObjectToInt(Float.valueOf(context.getAreaHeight()), 13) - padding * 2);

        // Keeps the starting inset rectangle so the label step can later be scaled by how much
        // height the layout steps took away.
        FloatRectangle bounds = FloatRectangle.fromIntRectangle(chartRect).copy();

        // Each step works on the boxed rectangle; the result is copied back into chartRect
        IntRectangle[] box = { chartRect };
        // The one-element array lets the callee change the rectangle; copying back keeps chartRect
        // as the single working value.
        clampToPlotArea(context, box);
        box[0].copyTo(chartRect);

        // Records the clamped rectangle before the title and legend shrink it; it is overwritten
        // at the later check only when the plot location is autocalculated.
        chartRect.copyTo(context.plotAreaLayout.fillDefault);

        box[0] = chartRect;
        CategoryIndexes.layoutChartTitle(context, box);
        box[0].copyTo(chartRect);

        box[0] = chartRect;
        layoutLegend(context, box);
        box[0].copyTo(chartRect);

        // A copy is passed, so nothing the 3D bar layout does to its argument reaches chartRect.
        BarLayout3D.layout3DBars(context, isBarChartType, chartRect.copy());

        box[0] = chartRect;
        layoutTitles(context, box);
        box[0].copyTo(chartRect);

        box[0] = chartRect;
        ChartDataLabelLayout.layoutDataLabels(box, firstSeries);
        box[0].copyTo(chartRect);

        if (chartPlotArea.isLocationAutocalculated())
            chartRect.copyTo(context.plotAreaLayout.fillDefault);

        // One-element arrays act as out parameters for the computed minimum and maximum.
        double[] boxMinValue = {0};
        double[] boxMaxValue = {0};
        CategoryIndexes.computeValueRange(series, boxMinValue, boxMaxValue, valueAxis);
        double minValue = boxMinValue[0];
        double maxValue = boxMaxValue[0];
        // The automatic flags are read now, before any rebuild can change them; a value axis with
        // no axis object counts as automatic on both ends.
        boolean isMinValueCalculated = valueAxis.getAxis() == null || valueAxis.isAutomaticMinValue();
        boolean isMaxValueCalculated = valueAxis.getAxis() == null || valueAxis.isAutomaticMaxValue();

        // Labels are built from the rectangle as it stands before axis layout, so their spacing
        // may need the rebuild further down.
        CategoryIndexes.buildValueLabels(maxValue, minValue, valueAxis.labels, context.getChart().getType(), chartRect.copy(), isBarChartType, (ChartSeries2)series.get_Item(0), context.getValueAxis(), context.getValueAxis().getLabelFormat());

        CategoryIndexes.buildCategoryLabels(categoryAxis.labels, chartRect.copy(), context.getChart().getType(), series, isBarChartType, categoryAxis);

        layoutSeriesPoints(context);

        box[0] = chartRect;
        adjustTickLabelRect(context, box);
        box[0].copyTo(chartRect);

        DataTableLayout.layoutDataTable(context);

        box[0] = chartRect;
        DataTableLayout.adjustDataTablePosition(context, box);
        box[0].copyTo(chartRect);

        Size2 categoryTextSize = new Size2(), valueTextSize = new Size2(), seriesTextSize = new Size2();
        // This local hides the static field of the same name; from here on padding means the value
        // that measureLabels returns, not the fixed inset.
        int padding = 0;

        List[] boxSeries = { series };
        Size2[] boxCategoryTextSize = { categoryTextSize };
        Size2[] boxValueTextSize = { valueTextSize };
        Size2[] boxSeriesTextSize = { seriesTextSize };
        int[] boxPadding = { padding };

        // Fills the text sizes and padding through one-element arrays and may also replace the
        // series list, which is read back right after.
        ChartSeriesPlacement.measureLabels(context, boxSeries, chartRect.copy(), boxCategoryTextSize, boxValueTextSize, boxSeriesTextSize, boxPadding);

        series = boxSeries[0];
        boxCategoryTextSize[0].copyTo(categoryTextSize);
        boxValueTextSize[0].copyTo(valueTextSize);
        boxSeriesTextSize[0].copyTo(seriesTextSize);
        padding = boxPadding[0];

        box[0] = chartRect;
        layoutAxes(context, box, categoryTextSize.copy(), valueTextSize.copy(), seriesTextSize.copy(), padding);
        box[0].copyTo(chartRect);

        if ((valueAxis.getAxis() != null) && valueAxis.getAxis().isVisible())
        {
            // The step is computed for the final rectangle and compared below with the plot's
            // pixel extent.
            float step = CategoryIndexes.getLabelStep(isBarChartType, (ChartSeries2)context.getSeries().get_Item(0), chartRect.copy(), context.getValueAxis(), context.getValueAxis().getLabelFormat());

            int chartType = context.getChart().getType();

            // For chart type code 73 the first series' own type decides whether the step needs
            // scaling.
            if (chartType == 73)
                chartType = context.getChart().getChartData().getSeries().get_Item(0).getType();

            if (ChartTypeCharacterizer.needsLabelStepScaling(chartType) || (context.getChart().getType() == 4) || (context.getChart().getType() == 3))
            {
                // Scales the step by the ratio of final to starting height, for example a step of
                // 40 with the height cut from 400 to 200 becomes 20.
                step *= chartRect.getHeight() / bounds.getHeight();
            }

            // Bar charts lay values out horizontally, so the plot width is used for them and the
            // height for all other types, rounded up.
            int intervalCount;
            if (isBarChartType)
                intervalCount = ChartScaleHelper.ceilToInt(context.getPlotGeometry().getWidth());
            else
                intervalCount = ChartScaleHelper.ceilToInt(context.getPlotGeometry().getHeight());

            // Rebuilds only when the minimum is automatic, there are more than three labels, the
            // step exceeds the plot extent and that extent is not zero. Computed bounds are reset
            // to 0 first, and the rebuild uses the first series' type instead of the chart type.
            if (isMinValueCalculated && (valueAxis.labels.size() > 3) && (step > intervalCount) && (intervalCount != 0))
            {
                valueAxis.labels.clear();
                valueAxis.setAutomaticMinValue(isMinValueCalculated);
                valueAxis.setAutomaticMaxValue(isMaxValueCalculated);

                if (isMinValueCalculated)
                    valueAxis.setMinValue(0);

                if (isMaxValueCalculated)
                    valueAxis.setMaxValue(0);

                CategoryIndexes.buildValueLabels(maxValue, minValue, valueAxis.labels, ((ChartSeries2)context.getSeries().get_Item(0)).getSeries().getType(), chartRect.copy(), isBarChartType, (ChartSeries2)context.getSeries().get_Item(0), valueAxis, valueAxis.getLabelFormat());
            }
        }

        // Runs after the value labels are final, since only the series axis labels are thinned
        // here.
        hideCrowdedLabels(context, isBarChartType);

        box[0] = chartRect;
        // Axis titles are placed last, once the rectangle and label sizes are settled.
        layoutAxisTitles(context, categoryTextSize.copy(), valueTextSize.copy(), seriesTextSize.copy(), padding, box);
        box[0].copyTo(chartRect);

        layoutDataTable(context);
    }

    /**
     * Nulls series axis labels that do not fit along the depth of a non-bar chart. It does nothing
     * when the series axis has no axis object, is hidden, or the chart is a bar type. Each label
     * needs 2.5 times the label font size. Example: 5 labels at font size 10 need 25 each, 125 in
     * all; with depth 60 the order is 0, 4, 1, 2, 3, label 4 is kept (50 < 60) and labels 1, 2 and
     * 3 are nulled, so the first and last stay.
     */
    static void hideCrowdedLabels(ChartRenderContext context, boolean isBar)
    {
        if (context.getSeriesAxis().getAxis() == null)
            return;

        if (!context.getSeriesAxis().getAxis().isVisible())
            return;

        if (isBar)
            return;
            
        // Masking with 0xffff keeps the low 16 bits as a non-negative number before turning the
        // percentage into a fraction.
        float rotationPercentageY = (context.getChart().getRotation3D().getDepthPercents() & 0xffff) / 100.0f;
        float seriesSeparation = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff) / 100.0f;
        float defaultdepth = context.getPlotGeometry().getDepth() * rotationPercentageY;

        float defaultSeriesSizeY = defaultdepth / (1 + seriesSeparation);
        // Algebraically this equals defaultdepth, e.g. depth 100 with gap 0.5 gives 66.67 + 33.33
        // = 100.
        float realSeriesSizeY = defaultSeriesSizeY + defaultSeriesSizeY * seriesSeparation;

        int labelCount = context.getSeriesAxis().labels.size();

        float minXLabelStep = 2.5f * context.getSeriesAxis().labelFontSize;

        if ((labelCount * minXLabelStep) > realSeriesSizeY)
        {
            List indexes = new List();

            // The first and last labels go first in the order, so they are the last candidates for
            // hiding.
            indexes.addItem(0);
            indexes.addItem(labelCount - 1);

            for (int i = 1; i < labelCount - 1; i++)
            {
                indexes.addItem(i);
            }

            for (int i = 1; i < indexes.size(); i++)
            {
                if ((i + 1) * minXLabelStep >= realSeriesSizeY)
                {
                    context.getSeriesAxis().labels.set_Item((Integer)indexes.get_Item(i), null);
                }
            }
        }
    }

    /**
     * Applies a manually placed plot area: its x, y, width and height are fractions of the render
     * area, so x 0.1 and width 0.5 of a 400 wide area at 0 give x 40 and width 200. When the
     * location is autocalculated the rectangle is left unchanged. After placing, the rectangle is
     * pulled back inside the render area, first by shifting and then by trimming.
     */
    static void clampToPlotArea(ChartRenderContext context, IntRectangle[] box)
    {
        ChartPlotArea chartPlotArea = (ChartPlotArea)context.getChart().getPlotArea();

        if (!chartPlotArea.isLocationAutocalculated())
        {
            int initialWidth = TypeChecks.castFloatToInt(context.getAreaWidth(), 13);
            int initialHeight = TypeChecks.castFloatToInt(context.getAreaHeight(), 13);

            box[0].setX(TypeChecks.castFloatToInt(context.getAreaX() + initialWidth * chartPlotArea.getX(), 13));
            box[0].setY(TypeChecks.castFloatToInt(context.getAreaY() + initialHeight * chartPlotArea.getY(), 13));
            box[0].setWidth(TypeChecks.castFloatToInt(initialWidth * chartPlotArea.getWidth(), 13));
            box[0].setHeight(TypeChecks.castFloatToInt(initialHeight * chartPlotArea.getHeight(), 13));

            // With the area at the origin, y -10 and height 100 become y 0 and height 90, trimming
            // the part above the area.
            if (box[0].getY() < context.getAreaY())
            {
                box[0].setHeight(box[0].getHeight() + box[0].getY());
                box[0].setY(TypeChecks.castFloatToInt(context.getAreaY(), 13));
            }

            if (box[0].getX() < context.getAreaX())
            {
                box[0].setWidth(box[0].getWidth() + box[0].getX());
                box[0].setX(TypeChecks.castFloatToInt(context.getAreaX(), 13));
            }

            // Overflow past the right or bottom edge is handled by shifting the rectangle back,
            // keeping its size.
            if ((box[0].getWidth() + box[0].getX()) > (context.getAreaX() + initialWidth))
                box[0].setX(TypeChecks.castFloatToInt(context.getAreaX(), 13) + initialWidth - box[0].getWidth());

            if ((box[0].getHeight() + box[0].getY()) > (context.getAreaY() + initialHeight))
                box[0].setY(TypeChecks.castFloatToInt(context.getAreaY(), 13) + initialHeight - box[0].getHeight());

            // Trimming applies only when the rectangle is still too large after shifting, e.g.
            // wider than the area itself.
            if (box[0].getRight() > context.getAreaX() + context.getAreaWidth())
                box[0].setWidth(TypeChecks.castFloatToInt(context.getAreaX(), 13) + TypeChecks.castFloatToInt(context.getAreaWidth(), 13) - box[0].getX());

            if (box[0].getBottom() > context.getAreaY() + context.getAreaHeight())
                box[0].setHeight(TypeChecks.castFloatToInt(context.getAreaY(), 13) + TypeChecks.castFloatToInt(context.getAreaHeight(), 13) - box[0].getY());
        }
    }

    /**
     * Runs only when the chart has a legend. Chart type codes 30 and 27, and any manually laid out
     * legend, take the positioned path with the first series; all others are arranged
     * automatically within the rectangle.
     */
    private static void layoutLegend(ChartRenderContext context, IntRectangle[] box)
    {
        if (context.getChart().hasLegend())
        {
            if ((context.getChart().getType() == 30) || (context.getChart().getType() == 27) || context.getLegendState().isManualLayout())
                LegendLayout.layoutLegendAtPosition((ChartSeries2)context.getSeries().get_Item(0), box, context);
            else
                LegendLayout.arrangeLegend(box, context);
        }
    }

    /**
     * Reserves room for each axis title whose axis exists, has a title and is visible, in the
     * order category, value, series. Each reservation shrinks the rectangle and relays out the
     * bars before the next one.
     */
    private static void layoutTitles(ChartRenderContext context, IntRectangle[] box)
    {
        ChartAxis categoryAxis = context.getCategoryAxis();
        ChartAxis valueAxis = context.getValueAxis();

        boolean isBarChartType = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());

        if ((categoryAxis.getAxis() != null) && categoryAxis.getAxis().hasTitle() && categoryAxis.getAxis().isVisible())
            layoutTitle(categoryAxis, box, isBarChartType, context);

        if ((valueAxis.getAxis() != null) && valueAxis.getAxis().hasTitle() && valueAxis.getAxis().isVisible())
        {
            // A value axis title with no rotation set is given 90 degrees before it is measured.
            if (SingleHelper.isNaN(valueAxis.getTitleBox().getRotationAngle()))
                valueAxis.getTitleBox().setRotationAngle(90.0f);

            layoutTitle(valueAxis, box, isBarChartType, context);
        }

        if (context.getSeriesAxis().getAxis() != null && context.getSeriesAxis().getAxis().hasTitle() && context.getSeriesAxis().getAxis().isVisible())
        {
            ChartTextBox chartTextBox = context.getSeriesAxis().getTitleBox();

            // The series axis title is measured within 80 percent of the rectangle, and its width
            // is taken from the right side.
            Size2 textSpaceNeeded = chartTextBox.measure(new SizeF2(box[0].getWidth() * 0.8f, box[0].getHeight() * 0.8f).toSize()).copy();

            box[0].setWidth(box[0].getWidth() - textSpaceNeeded.getWidth());

            BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
        }
    }

    /**
     * Unless the rectangle is single-sided, it is inset by 2 on each side, so width and height
     * each lose 4, and the bars are laid out again.
     */
    private static void adjustTickLabelRect(ChartRenderContext context, IntRectangle[] box)
    {
        if (!ChartScaleHelper.isSingleSided(box[0].copy()))
        {
            box[0].setX(box[0].getX() + 2);
            box[0].setY(box[0].getY() + 2);
            box[0].setWidth(box[0].getWidth() - 4);
            box[0].setHeight(box[0].getHeight() - 4);

            BarLayout3D.layout3DBars(context, ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType()), box[0].copy());
        }
    }

    /**
     * Makes room for tick labels on the series, value and category axes. isLayoutSet holds whether
     * the plot location is autocalculated; when it is not, the rectangle and fillDefault first
     * grow by the label sizes. Every later adjustment checks that the rectangle is not
     * single-sided and that the axis exists, is visible and has tick label position other than 3.
     */
    private static void layoutAxes(ChartRenderContext context, IntRectangle[] box, Size2 categoryTextSize, Size2 valueTextSize, Size2 seriesTextSize, int padding)
    {
        float rotationX = context.getChart().getRotation3D().getRotationX();
        boolean isBarChartType = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());
        boolean isLayoutSet = TypeChecks.castTo(context.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();

        if (!isLayoutSet)
        {
            box[0].setWidth(box[0].getWidth() + (seriesTextSize.getWidth() + categoryTextSize.getWidth()));
            box[0].setHeight(box[0].getHeight() + valueTextSize.getHeight());
            context.plotAreaLayout.fillDefault.setWidth(context.plotAreaLayout.fillDefault.getWidth() + (seriesTextSize.getWidth() + categoryTextSize.getWidth()));
            context.plotAreaLayout.fillDefault.setHeight(context.plotAreaLayout.fillDefault.getHeight() + valueTextSize.getHeight());
        }

        ChartAxis categoryAxis = context.getCategoryAxis();
        ChartAxis valueAxis = context.getValueAxis();
        ChartAxis seriesAxis = context.getSeriesAxis();

        // Integer arithmetic truncates, e.g. offset 100 and area height 400 give 100 * 400 / 4000
        // = 10.
        int padding1000 = seriesAxis.getLabelOffset() * TypeChecks.castFloatToInt(context.getAreaHeight(), 13) / 4000;

        if (!ChartScaleHelper.isSingleSided(box[0].copy()))
        {
            if ((seriesAxis.getAxis() != null) && (seriesAxis.getAxis().getTickLabelPosition() != 3) && seriesAxis.getAxis().isVisible())
            {
                if (!isBarChartType)
                {
                    float maxRight = context.getPlotGeometry().getLeft() + context.getPlotGeometry().getWidth();

                    // A negative distance means the series labels would pass the right edge, e.g.
                    // right 500, plot right 480 and label width 30 give -10, so the width shrinks
                    // by 10.
                    float rightLabelDistance = box[0].getRight() - maxRight - seriesTextSize.getWidth();

                    if (rightLabelDistance < 0)
                    {
                        box[0].setWidth(TypeChecks.castFloatToInt(box[0].getWidth() + rightLabelDistance, 13));
                        BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
                    }
                }
                else
                {
                    PointF2 pointAxis = new PointF2(context.getPlotGeometry().getLeft(), context.getPlotGeometry().getBottom());
                    int xRange = seriesTextSize.getWidth() + padding1000;
                    // For bar charts, the space left of the plot must fit the label width plus the
                    // offset padding.
                    float range1 = pointAxis.getX() - box[0].getX();
                    
                    if (TypeChecks.castFloatToInt(range1, 13) < xRange)
                    {
                        // Not autocalculated with layout target type 0 grows the rectangle outward
                        // to the left; otherwise it moves the left edge inward by the same amount.
                        if (!isLayoutSet && (context.getChart().getPlotArea().getLayoutTargetType() == 0))
                        {
                            box[0].setX(box[0].getX() - xRange);
                            box[0].setWidth(box[0].getWidth() + xRange);
                        }
                        else
                        {
                            box[0].setX(box[0].getX() + xRange);
                            box[0].setWidth(box[0].getWidth() - xRange);
                        }
                    }

                    // The bars are laid out again only when autocalculated or with layout target
                    // type 1.
                    if ((isLayoutSet) || (context.getChart().getPlotArea().getLayoutTargetType() == 1))
                    {
                        BarLayout3D.layout3DBars(context, false, box[0].copy());
                    }
                }
            }

            if ((valueAxis.getAxis() != null) && !ChartScaleHelper.isSingleSided(box[0].copy()))
            {
                // Value axis labels get no room when the chart shows a data table.
                if ((valueAxis.getAxis().getTickLabelPosition() != 3) && valueAxis.getAxis().isVisible() && !context.getChart().hasDataTable())
                {
                    if (!isBarChartType)
                    {
                        box[0].setX(box[0].getX() + categoryTextSize.getWidth());
                        box[0].setWidth(box[0].getWidth() - categoryTextSize.getWidth());
                        BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
                    }
                    else
                    {
                        float bottom = box[0].getBottom();
                        // The lowest allowed bottom includes the 3D depth offset and the height of
                        // the value labels.
                        float maxBottom = context.getPlotGeometry().getBottom() + context.getPlotGeometry().getDepthOffsetY() + valueTextSize.getHeight(); //bar 3d

                        float topLabelDistance = bottom - maxBottom;

                        if ((topLabelDistance < 0) && (rotationX >= 0))
                        {
                            // Adding the negative distance shrinks the height. For position 3 the
                            // top also moves down by the same amount, so the bottom edge stays
                            // about where it was.
                            box[0].setHeight(box[0].getHeight() + (int)topLabelDistance);

                            if (valueAxis.getAxis().getPosition() == 3)
                            {
                                box[0].setY(box[0].getY() - TypeChecks.castFloatToInt(topLabelDistance, 13));
                            }

                            BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
                        }
                    }
                }
            }

            if ((categoryAxis.getAxis() != null) && !ChartScaleHelper.isSingleSided(box[0].copy()))
            {
                if ((categoryAxis.getAxis().getTickLabelPosition() != 3) && categoryAxis.getAxis().isVisible() && !context.getChart().hasDataTable())
                {
                    // labelsSize stays zero, so the space is just the gap between the rectangle's
                    // bottom and the plot bottom plus its depth offset.
                    Size2 labelsSize = new Size2(0, 0);
                    float chartBottom = context.getPlotGeometry().getBottom();

                    if (!isBarChartType)
                    {
                        int labelWidth = valueTextSize.getHeight() + padding;

                        if (rotationX >= 0)
                        {
                            float space = box[0].getBottom() - labelsSize.getHeight() - chartBottom - context.getPlotGeometry().getDepthOffsetY();
                            if (space < labelWidth)
                            {
                                // Example: a gap of 12 against a needed 20 removes 8 from the
                                // height.
                                box[0].setHeight(box[0].getHeight() - (int)(labelWidth - space));
                                BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
                            }
                        }
                    }
                    else
                    {
                        int labelWidth = valueTextSize.getWidth() + padding;
                        // Measures from the rectangle's left edge to the plot's left edge shifted
                        // by the horizontal depth offset.
                        int rangeStart = TypeChecks.castFloatToInt(box[0].getX() - (context.getPlotGeometry().getLeft() - context.getPlotGeometry().getDepthOffsetX()), 13);
                        if (rangeStart < labelWidth)
                        {
                            if (!isLayoutSet && (context.getChart().getPlotArea().getLayoutTargetType() == 0))
                            {
                                box[0].setX(box[0].getX() - labelWidth);
                                box[0].setWidth(box[0].getWidth() + labelWidth);
                            }
                            else
                            {
                                box[0].setX(box[0].getX() + labelWidth);
                                box[0].setWidth(box[0].getWidth() - labelWidth);
                            }
                        }

                        if ((isLayoutSet) || (context.getChart().getPlotArea().getLayoutTargetType() == 1))
                        {
                            BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
                        }
                    }
                }
            }
        }
    }

    /**
     * Places axis titles against the final plot geometry without changing the rectangle, which is
     * passed to positionTitle by copy. The series axis title goes at the right edge of
     * fillDefault, with its top half its height above the plot bottom plus the series label
     * height.
     */
    private static void layoutAxisTitles(ChartRenderContext context, Size2 categoryTextSize, Size2 valueTextSize, Size2 seriesTextSize, int padding, IntRectangle[] box)
    {
        boolean isBarChartType = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());
        ChartAxis categoryAxis = context.getCategoryAxis();
        ChartAxis valueAxis = context.getValueAxis();

        if ((categoryAxis.getAxis() != null) && categoryAxis.getAxis().hasTitle() && categoryAxis.getAxis().isVisible())
            positionTitle(categoryAxis, box[0].copy(), isBarChartType, categoryTextSize.copy(), valueTextSize.copy(), padding);

        if ((valueAxis.getAxis() != null) && valueAxis.getAxis().hasTitle() && valueAxis.getAxis().isVisible())
            positionTitle(valueAxis, box[0].copy(), isBarChartType, categoryTextSize.copy(), valueTextSize.copy(), padding);

        if (context.getSeriesAxis().getAxis() != null && context.getSeriesAxis().getAxis().hasTitle() && context.getSeriesAxis().getAxis().isVisible())
        {
            ChartTextBox chartTextBox = context.getSeriesAxis().getTitleBox();

            Size2 textSpaceObtained = chartTextBox.measure(new SizeF2(box[0].getWidth() * 0.8f, box[0].getHeight() * 0.8f).toSize()).copy().copy();

            IntRectangle imageRect = context.plotAreaLayout.fillDefault.copy();

            chartTextBox.layout.fillDefault.setX(imageRect.getRight());
            // Example: plot bottom 300, series label height 20 and title height 30 give y 305.
            chartTextBox.layout.fillDefault.setY(TypeChecks.castFloatToInt(context.getPlotGeometry().getBottom() + seriesTextSize.getHeight() - textSpaceObtained.getHeight() / 2, 13));
            chartTextBox.layout.fillDefault.setSize(textSpaceObtained.copy());
        }
    }

    /**
     * Sets the data table bounds when the chart has one; the height is always the largest label
     * height plus the spacing. Non-bar charts with right-angle axes get x, y and width from the
     * plot's bottom edge, but only when rotation X is positive; otherwise those fields keep their
     * values. All other charts get the bottom of fillDefault, shifted right by the largest label
     * width.
     */
    private static void layoutDataTable(ChartRenderContext context)
    {
        boolean isBarChartType = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());

        if (context.getChart().hasDataTable())
        {
            ChartLayoutState tableInfo = context.getDataTableInfo();

            Size2 maxSize = tableInfo.getMaxLabelSize().copy();

            int spaceMaker = tableInfo.getSpacing();
            int tableHeight = maxSize.getHeight() + spaceMaker;

            tableInfo.bounds.setHeight(tableHeight);

            if (!isBarChartType && context.getChart().getRotation3D().getRightAngleAxes())
            {
                float rotationX = context.getChart().getRotation3D().getRotationX();

                float barWidth = context.getPlotGeometry().getWidth();
                float centerX = context.getPlotGeometry().getCenterX();
                float centerY = context.getPlotGeometry().getBottom();

                PointF2 start = new PointF2(centerX - barWidth / 2, centerY);
                PointF2 end = new PointF2(centerX + barWidth / 2, centerY);

                if (rotationX > 0)
                {
                    // With a positive plot width start always lies left of end, so the other
                    // branch is reached only for zero or negative widths.
                    if (start.getX() < end.getX())
                    {
                        tableInfo.bounds.setX(TypeChecks.castFloatToInt(start.getX(), 13));
                        tableInfo.bounds.setY(TypeChecks.castFloatToInt(start.getY(), 13));
                    }
                    else
                    {
                        tableInfo.bounds.setX(TypeChecks.castFloatToInt(end.getX(), 13));
                        tableInfo.bounds.setY(TypeChecks.castFloatToInt(end.getY(), 13));
                    }

                    tableInfo.bounds.setWidth(TypeChecks.castFloatToInt(MathHelper.abs(end.getX() - start.getX()), 13));
                }
            }
            else
            {
                IntRectangle imageRect = context.plotAreaLayout.fillDefault.copy();

                tableInfo.bounds.setX(imageRect.getX() + maxSize.getWidth());
                tableInfo.bounds.setY(imageRect.getBottom() - tableHeight);
                tableInfo.bounds.setWidth(imageRect.getWidth() - maxSize.getWidth());
            }
        }
    }

    /**
     * Only horizontal chart types are handled. Each series label is appended to the series axis
     * labels without clearing them. The scale runs from 0 to the series count, and the maximum
     * value is half of it, so 4 series give a scale of 0 to 4 and a maximum of 2.
     */
    private static void layoutSeriesPoints(ChartRenderContext context)
    {
        if (!BarLayout3D.isHorizontalChartType(context.getChart().getType()))
            return;
            
        ChartAxis seriesAxis = context.getSeriesAxis();

        List seriesLabels = seriesAxis.labels;

        List series = context.getSeries();

        for (int i = 0; i < series.size(); i++)
        {
            ChartSeries2 ser = (ChartSeries2)series.get_Item(i);
            seriesLabels.addItem(ser.getLabel());
        }

        seriesAxis.setScaleMin(0);
        seriesAxis.setScaleMax(series.size());
        seriesAxis.setMinValue(seriesAxis.getScaleMin());
        seriesAxis.setMaxValue(seriesAxis.getScaleMax() / 2);
    }

    /**
     * Axis type 2 flips the orientation flag, so its title is laid out the opposite way. A
     * horizontal title is measured within 80 percent of the rectangle and takes its width from the
     * left. Otherwise it is measured within 80 percent of the width and 70 percent of the height
     * and takes its height plus 2, from the top for position 3. A title 20 high removes 22.
     */
    private static void layoutTitle(ChartAxis valueAxis, IntRectangle[] box, boolean isBarChartType, ChartRenderContext context)
    {
        if (valueAxis.getAxisType() == 2)
            isBarChartType = !isBarChartType;

        ChartTextBox chartTextBox = valueAxis.getTitleBox();

        if (isBarChartType)
        {
            SizeF2 boxSize = new SizeF2(box[0].getWidth() * 0.8f, box[0].getHeight() * 0.8f);
            Size2 textSpaceNeeded = chartTextBox.measure(boxSize.toSize()).copy();
            box[0].setX(box[0].getX() + textSpaceNeeded.getWidth());
            box[0].setWidth(box[0].getWidth() - textSpaceNeeded.getWidth());
        }
        else
        {
            SizeF2 titleSizeAvailable = new SizeF2(box[0].getWidth() * 0.8f, box[0].getHeight() * 0.7f);
            Size2 titleSizeNeeded = valueAxis.getTitleBox().measure(titleSizeAvailable.toSize()).copy();
            if (valueAxis.getAxis().getPosition() == 3)
                box[0].setY(box[0].getY() + titleSizeNeeded.getHeight() + 2);
            box[0].setHeight(box[0].getHeight() - titleSizeNeeded.getHeight() - 2);
        }
        BarLayout3D.layout3DBars(context, isBarChartType, box[0].copy());
    }

    /**
     * Takes the rectangle by value and only writes the title box layout. Axis type 2 uses the
     * category label size and flips orientation; otherwise the value label size is used, widened
     * by padding unless tick label position is 3. A sideways title sits left of the plot by that
     * label width, its top one title height above the plot's vertical middle. Otherwise it is
     * centred horizontally, e.g. centre 300 and width 80 give x 260.
     */
    private static void positionTitle(ChartAxis valueAxis, IntRectangle box, boolean isBarChartType, Size2 categoryTextSize, Size2 valueTextSize, int padding)
    {
        boolean isBar = isBarChartType;
        Size2 temporarySize = Size2.EMPTY.copy();
        ChartRenderContext context = valueAxis.getContext();
        if (valueAxis.getAxisType() == 2)
        {
            categoryTextSize.copyTo(temporarySize);
            isBar = !isBarChartType;
        }
        else
        {
            valueTextSize.copyTo(temporarySize);
            if (valueAxis.getAxis().getTickLabelPosition() != 3)
                temporarySize.setWidth(temporarySize.getWidth() + padding);
        }
        ChartLayoutHelperFill titleCoordinates = valueAxis.getTitleBox().layout;
        if (isBar)
        {
            SizeF2 titleSizeAvailable = new SizeF2(box.getWidth() * 0.8f, box.getHeight() * 0.8f);
            Size2 titleSizeNeeded = valueAxis.getTitleBox().measure(titleSizeAvailable.toSize()).copy();
            titleCoordinates.fillDefault.setSize(titleSizeNeeded.copy());
            titleCoordinates.fillDefault.setX(TypeChecks.castFloatToInt(context.getPlotGeometry().getLeft() - temporarySize.getWidth(), 13));
            titleCoordinates.fillDefault.setY(TypeChecks.castFloatToInt(context.getPlotGeometry().getBottom() - context.getPlotGeometry().getHeight() / 2 - titleSizeNeeded.getHeight(), 13));
        }
        else
        {
            SizeF2 titleSizeAvailable = new SizeF2(box.getWidth() * 0.8f, box.getHeight() * 0.7f);
            Size2 titleSizeNeeded = valueAxis.getTitleBox().measure(titleSizeAvailable.toSize()).copy();
            titleCoordinates.fillDefault.setSize(titleSizeNeeded.copy());
            if (valueAxis.getAxis().getPosition() == 3)
            {
                // For position 3 the title sits above the plot top, clear of the label height,
                // twice the padding and 4 more; otherwise it goes below the bottom.
                titleCoordinates.fillDefault.setY(TypeChecks.castFloatToInt(context.getPlotGeometry().getBottom() - context.getPlotGeometry().getHeight() - temporarySize.getHeight() - 2 * padding - 4.0f, 13));
            }
            else
                titleCoordinates.fillDefault.setY(TypeChecks.castFloatToInt(context.getPlotGeometry().getBottom() + temporarySize.getHeight() + padding, 13));

            titleCoordinates.fillDefault.setX(TypeChecks.castFloatToInt(context.getPlotGeometry().getCenterX() - titleSizeNeeded.getWidth() / 2, 13));
        }
    }

}
