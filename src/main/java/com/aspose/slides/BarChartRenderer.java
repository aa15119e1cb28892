/*
 * Builds the 3D geometry of bar chart groups, clustered and stacked, and attaches it to data
 * points as filled polygons. Each entry point first hands a category axis of type 1 to its ByScale
 * variant, which places positions by the axis base unit scale instead of spacing them evenly.
 * Clustered rendering collects, for each series, a base and a top vertex set per position from
 * BarChartRenderer2.computeVertexSet; drawSeriesConnectors then turns consecutive pairs into
 * segments through fillBarSegment and fillConnectorEnds. Stacked rendering builds one list of
 * two-point edges per stack level, base line first, and drawConnectorLines fills the faces between
 * levels. Data labels are queued as DataLabelItem entries and drawn through
 * BarChartRenderer2.drawDataLabels after the geometry they belong to. The class keeps no state,
 * and its copy and equality members treat every instance alike.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

/// <summary>
/// Renderers for bar chart group.
/// </summary>
class BarChartRenderer extends CloneableValue {

    /**
     * Holds no fields; all rendering is done by the static methods, so an instance exists only for
     * the copy and equality members at the end.
     */
    public BarChartRenderer() {
    }

    /// <summary>
    /// Renders the bars of every series side by side, one series behind the other.
    /// </summary>
    static void renderClusteredBars(float basePos, double yZeroPos, int seriesCount, ChartRenderContext renderCtx) {
        // Fewer than two positions draws nothing: a seriesCount of 0 or 1 returns before any axis
        // is read, and the ByScale variant is reached only past this check.
        if (seriesCount < 2) {
            return;
        }

        // The loops below walk this list from either end depending on rotation and series-axis
        // reversal, but they always fetch a series by its place in this list.
        List orderedSeries = renderCtx.getOrderedSeries();
        ChartAxis yAxis = renderCtx.getValueAxis();
        // Date category axes are laid out by their base unit scale.
        if (renderCtx.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            // The ByScale variant takes its position count from the category list rather than from
            // seriesCount, and the return keeps the evenly spaced layout below from also running.
            renderClusteredBarsByScale(basePos, yZeroPos, renderCtx);
            return;
        }
        // Gap width is held as a percentage, so 150 becomes 1.5.
        float gapWidth = renderCtx.getGapWidth() / 100.0F;
        // The overlap divisor is the low 16 bits of the gap depth of the first series' group,
        // divided by 100; the mask keeps a stored 150 at 1.5 even when higher bits are set.
        float overlap = (renderCtx.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff)
                / 100.0F;

        // Store data labels for all bars.
        List<DataLabelItem> dataLabels = new List<>();
        int firstIndex = 0;
        // Crossing between categories and a data table have the same effect: every position moves
        // half an interval right and one more interval is added, so bars sit inside intervals
        // instead of on their boundaries.
        boolean hasDataTable = renderCtx.getCategoryAxis().isCrossBetweenCategories() || renderCtx.getChart().hasDataTable();

        // seriesCount serves here as the number of positions along the category axis. Without the
        // shift, n positions span n - 1 intervals with the first and last on the plot edges; with
        // it, n intervals. Example: plot width 400 and 5 positions give intervals of 100
        // (positions at 0, 100 .. 400) or 80 (positions at 40, 120 .. 360).
        int subdividesOverEachCategory = hasDataTable ? seriesCount : seriesCount - 1;
        // Keeps the divisor of the interval width at 1 or more.
        subdividesOverEachCategory = subdividesOverEachCategory == 0 ? 1 : subdividesOverEachCategory;

        float intervalWidth = renderCtx.getPlotArea().getWidth() / subdividesOverEachCategory;
        // The bar width scales the interval by the gap width and divides by one plus the overlap
        // value: an interval of 100, gap width 1.5 and overlap 1.5 give 100 * 1.5 / 2.5 = 60.
        float barWidthAdj = intervalWidth * gapWidth / (1.0F + overlap);

        // Holds, for one series at a time, the base vertex set and then the top vertex set of each
        // position, so even entries sit at height 0 and odd entries at the data height;
        // drawSeriesConnectors depends on this pairing.
        List<PointF[]> dataPointsVertices = new List<>();
        // Angles in [0, 90) and [180, 270) take this branch and angles in [90, 180) and [270, 360)
        // the next one; an angle outside [0, 360) matches neither and the method draws nothing.
        if ((renderCtx.getRotationAngle() >= 0 && renderCtx.getRotationAngle() < 90)
                || (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270)) {
            // per serie
            for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
                // Series are walked last to first: with 3 series and an angle of 30, seriesIdx
                // runs 2, 1, 0. In [180, 270) the next flip restores 0, 1, 2, and a reversed
                // series axis flips the result once more.
                int seriesIdx = orderedSeries.size() - 1 - serieIndex;
                if (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }
                if (renderCtx.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }

                // seriesIndex is the series' own index, not its place in orderedSeries;
                // computeVertexSet receives it plus one, and the labels store it unchanged.
                ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(seriesIdx);
                int seriesIndex = currentSeries.getIndex();
                List datapoints = currentSeries.getDataPoints();
                // Tracks the last non-empty data point of this series; its fill is used for every
                // connector face of the series, and while it stays null drawSeriesConnectors adds
                // nothing.
                DataPoint lastDatapoint = null;

                // per datapoint
                for (int l = 0; l < seriesCount; l++) {
                    // In [180, 270) positions are visited right to left. Both xPosWorld and
                    // dataPointIdx follow idxInScope, so every data point keeps its place; only
                    // the order of entries in dataPointsVertices, and so the order of the segments
                    // built from them, changes.
                    int idxInScope = l;
                    if (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270) {
                        idxInScope = seriesCount - 1 - idxInScope;
                    }

                    // Start of the cluster
                    float xPosWorld = renderCtx.getPlotArea().getLeft() + intervalWidth * idxInScope;
                    // Adds half an interval: with intervals of 80 the first position moves from
                    // the plot's left edge to 40 right of it.
                    if (hasDataTable) {
                        xPosWorld += intervalWidth / 2.0F;
                    }

                    int dataPointIdx = idxInScope;
                    // A reversed category axis mirrors which data point a position shows: with 5
                    // positions, position 0 shows data point 4.
                    if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                        dataPointIdx = seriesCount - 1 - idxInScope;
                    }

                    // A null or empty point is drawn as if its value were 0, gets no label and
                    // leaves lastDatapoint at its previous value.
                    DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                    double dataYPos = 0.0;
                    if (datapoint != null && !datapoint.isEmpty()) {
                        dataYPos = datapoint.getValue();
                        lastDatapoint = datapoint;
                    }

                    // Calculate relative units of the complete height
                    float dataHeight = (float) (yZeroPos - dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                    // The height is the value's distance from yZeroPos as a share of the axis
                    // range, times the plot height: yZeroPos 0, value 25, axis 0 to 100 and plot
                    // height 200 give -50. An axis whose maximum equals its minimum divides by
                    // zero in float arithmetic. A reversed value axis negates the height.
                    if (renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                        dataHeight = -dataHeight;
                    }

                    // Both vertex sets share position and width and differ only in height, 0 for
                    // the base and dataHeight for the top, so each pair outlines one bar from the
                    // base to its value.
                    PointF[] startVertices = BarChartRenderer2.computeVertexSet(basePos, 0.0F, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    // The base set must be added before the top set; drawSeriesConnectors reads
                    // each pair in that order.
                    dataPointsVertices.addItem(startVertices);

                    PointF[] endVertices = BarChartRenderer2.computeVertexSet(basePos, dataHeight, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(endVertices);

                    // The label anchor is the midpoint between the two sets' vertex 1 for angles
                    // in [90, 270) and between their vertex 0 otherwise; copy() gives the label
                    // its own point.
                    if (datapoint != null && !datapoint.isEmpty()) {
                        PointF curvePoint = new PointF(0.0F, 0.0F);
                        if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                            curvePoint.setX((startVertices[1].getX() + endVertices[1].getX()) / 2.0F);
                            curvePoint.setY((startVertices[1].getY() + endVertices[1].getY()) / 2.0F);
                        } else {
                            curvePoint.setX((startVertices[0].getX() + endVertices[0].getX()) / 2.0F);
                            curvePoint.setY((startVertices[0].getY() + endVertices[0].getY()) / 2.0F);
                        }

                        dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                    }
                }

                // draw series connectors.
                drawSeriesConnectors(renderCtx, lastDatapoint, dataPointsVertices);
                // Clearing once per series keeps the connectors of one series from joining
                // positions of another.
                dataPointsVertices.clear();

                // Labels are drawn right after this series' geometry and then cleared, so each
                // drawDataLabels call sees only one series' labels.
                BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
                dataLabels.clear();
            }
        } else if ((renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 180)
                || (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360)) {
            // per serie
            for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
                // This branch walks series first to last, so with 3 series and no axis reversal
                // [90, 180) gives 0, 1, 2 and [270, 360) gives 2, 1, 0; a reversed series axis
                // flips either order.
                int seriesIdx = serieIndex;
                if (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }
                if (renderCtx.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }

                ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(seriesIdx);
                // As in the first branch, the series' own index, not its place in the list, goes
                // to the vertex sets and labels.
                int seriesIndex = currentSeries.getIndex();
                List datapoints = currentSeries.getDataPoints();
                DataPoint lastDatapoint = null;

                // per datapoint
                for (int l = 0; l < seriesCount; l++) {
                    int idxInScope = l;
                    // In [270, 360) positions are visited right to left, with the same placement
                    // and data point mapping as the forward order.
                    if (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360) {
                        idxInScope = seriesCount - 1 - idxInScope;
                    }

                    // Start of the cluster
                    float xPosWorld = renderCtx.getPlotArea().getLeft() + intervalWidth * idxInScope;
                    if (hasDataTable) {
                        xPosWorld += intervalWidth / 2.0F;
                    }

                    int dataPointIdx = idxInScope;
                    if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                        dataPointIdx = seriesCount - 1 - idxInScope;
                    }

                    // Null and empty points again count as 0 and are skipped for labels and for
                    // lastDatapoint.
                    DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                    double dataYPos = 0.0;
                    if (datapoint != null && !datapoint.isEmpty()) {
                        dataYPos = datapoint.getValue();
                        lastDatapoint = datapoint;
                    }

                    // Calculate relative units of the complete height
                    float dataHeight = (float) (yZeroPos - dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                    // Same height rule as the first branch, including the sign flip for a reversed
                    // value axis.
                    if (renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                        dataHeight = -dataHeight;
                    }

                    // Appends the base set then the top set, preserving the even/odd pairing
                    // drawSeriesConnectors expects.
                    PointF[] startVertices = BarChartRenderer2.computeVertexSet(basePos, 0.0F, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(startVertices);

                    PointF[] endVertices = BarChartRenderer2.computeVertexSet(basePos, dataHeight, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(endVertices);

                    if (datapoint != null && !datapoint.isEmpty()) {
                        PointF curvePoint = new PointF(0.0F, 0.0F);
                        // Inside this branch [90, 180) takes vertex 1 and [270, 360) vertex 0, by
                        // the same test as the first branch.
                        if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                            curvePoint.setX((startVertices[1].getX() + endVertices[1].getX()) / 2.0F);
                            curvePoint.setY((startVertices[1].getY() + endVertices[1].getY()) / 2.0F);
                        } else {
                            curvePoint.setX((startVertices[0].getX() + endVertices[0].getX()) / 2.0F);
                            curvePoint.setY((startVertices[0].getY() + endVertices[0].getY()) / 2.0F);
                        }

                        dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                    }
                }

                // draw series connectors.
                drawSeriesConnectors(renderCtx, lastDatapoint, dataPointsVertices);
                // Per-series reset, as in the first branch.
                dataPointsVertices.clear();

                // One drawDataLabels call per series, each with only that series' labels.
                BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
                dataLabels.clear();
            }
        }
    }

    /// <summary>
    /// Renders clustered bars on a date category axis, placing each category by the axis base unit scale.
    /// </summary>
    private static void renderClusteredBarsByScale(float basePos, double yZeroPos, ChartRenderContext renderCtx) {
        // Reached only from renderClusteredBars after its series-count check; here the positions
        // come from the category list and each is placed by its offset from the axis minimum.
        List orderedSeries = renderCtx.getOrderedSeries();
        ChartAxis xAxis = renderCtx.getCategoryAxis();
        ChartAxis yAxis = renderCtx.getValueAxis();

        float gapWidth = renderCtx.getGapWidth() / 100.0F;
        float overlap = (renderCtx.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff)
                / 100.0F;

        // Store data labels for all bars.
        List<DataLabelItem> dataLabels = new List<>();
        // The base unit scale selects how AxisLabelMeasurer turns a category index into a position
        // and an offset from the axis minimum.
        int unitScale = xAxis.getAxis().getBaseUnitScale();
        boolean hasDataTable = renderCtx.getCategoryAxis().isCrossBetweenCategories() || renderCtx.getChart().hasDataTable();

        // Intervals are sized by the category axis' category count, not by the number of indices
        // walked below; a count of 0 makes the float division give an infinite width.
        int subdividesOverEachCategory = renderCtx.getCategoryAxis().getCategoryCount();
        float intervalWidth = renderCtx.getPlotArea().getWidth() / subdividesOverEachCategory;
        // Same bar width rule as the evenly spaced layout: interval times gap width over one plus
        // the overlap value.
        float barWidthAdj = intervalWidth * gapWidth / (1.0F + overlap);

        List<PointF[]> dataPointsVertices = new List<>();
        // Holds one integer per category, passed below to AxisLabelMeasurer.getCategoryPosition;
        // its size sets how many positions each series draws.
        List categoryIndices = CategoryIndexes.getIndexes(renderCtx.getCategories(), false);
        int totalCategories = categoryIndices.size();

        // Same angle ranges as renderClusteredBars; an angle outside [0, 360) draws nothing.
        if ((renderCtx.getRotationAngle() >= 0 && renderCtx.getRotationAngle() < 90)
                || (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270)) {
            // per serie
            for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
                // Same series order rule as the evenly spaced layout: last to first, flipped in
                // [180, 270) and again for a reversed series axis.
                int seriesIdx = orderedSeries.size() - 1 - serieIndex;
                if (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }
                if (renderCtx.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }

                ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(seriesIdx);
                int seriesIndex = currentSeries.getIndex();
                List datapoints = currentSeries.getDataPoints();
                // Last non-empty point of this series, whose fill the connector faces use.
                DataPoint lastDatapoint = null;

                // per datapoint
                for (int l = 0; l < totalCategories; l++) {
                    int idxInScope = l;
                    if (renderCtx.getRotationAngle() >= 180 && renderCtx.getRotationAngle() < 270) {
                        // Right-to-left visiting in [180, 270); the category index, the offset and
                        // the data point all follow idxInScope, so placement does not change.
                        idxInScope = totalCategories - 1 - idxInScope;
                    }

                    // The offset returned for a category is scaled by intervalWidth, so an offset
                    // of 3 with intervals of 40 places the position 120 right of the plot's left
                    // edge; the axis minimum goes through TypeChecks.convertToTypeCode before use.
                    float diff = intervalWidth * AxisLabelMeasurer.getCategoryOffset(unitScale,
                            AxisLabelMeasurer.getCategoryPosition(unitScale, (Integer) categoryIndices.get_Item(idxInScope), false),
                            TypeChecks.convertToTypeCode(xAxis.getMinimum(), 14), false);

                    // Start of the cluster
                    float xPosWorld = renderCtx.getPlotArea().getLeft() + diff;
                    // The half-interval shift applies on top of the scaled offset.
                    if (hasDataTable) {
                        xPosWorld += intervalWidth / 2.0F;
                    }

                    int dataPointIdx = idxInScope;
                    if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                        // Mirrors the data point over the walked categories: with 4 categories,
                        // position 0 shows data point 3.
                        dataPointIdx = totalCategories - 1 - idxInScope;
                    }

                    // Data points are indexed by place in the category list, not by the category
                    // index value used for placement.
                    DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                    double dataYPos = 0.0;
                    if (datapoint != null && !datapoint.isEmpty()) {
                        dataYPos = datapoint.getValue();
                        lastDatapoint = datapoint;
                    }

                    // Calculate relative units of the complete height
                    float dataHeight = (float) (yZeroPos - dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                    // Same height rule as the evenly spaced layout, negated for a reversed value
                    // axis.
                    if (renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                        dataHeight = -dataHeight;
                    }

                    // Base set then top set, so the list keeps the even/odd pairing.
                    PointF[] startVertices = BarChartRenderer2.computeVertexSet(basePos, 0.0F, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(startVertices);

                    PointF[] endVertices = BarChartRenderer2.computeVertexSet(basePos, dataHeight, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(endVertices);

                    // Only non-empty points get a label, anchored between the two sets as in
                    // renderClusteredBars.
                    if (datapoint != null && !datapoint.isEmpty()) {
                        PointF curvePoint = new PointF(0.0F, 0.0F);
                        if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                            curvePoint.setX((startVertices[1].getX() + endVertices[1].getX()) / 2.0F);
                            curvePoint.setY((startVertices[1].getY() + endVertices[1].getY()) / 2.0F);
                        } else {
                            curvePoint.setX((startVertices[0].getX() + endVertices[0].getX()) / 2.0F);
                            curvePoint.setY((startVertices[0].getY() + endVertices[0].getY()) / 2.0F);
                        }

                        dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                    }
                }

                // draw series connectors.
                drawSeriesConnectors(renderCtx, lastDatapoint, dataPointsVertices);
                // Reset per series so each series gets its own connectors.
                dataPointsVertices.clear();

                // Labels are drawn and cleared once per series.
                BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
                dataLabels.clear();
            }
        } else if ((renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 180)
                || (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360)) {
            // per serie
            for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
                // Forward series order, reversed in [270, 360) and flipped again for a reversed
                // series axis.
                int seriesIdx = serieIndex;
                if (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }
                if (renderCtx.getSeriesAxis().getAxis().isPlotOrderReversed()) {
                    seriesIdx = orderedSeries.size() - 1 - seriesIdx;
                }

                ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(seriesIdx);
                int seriesIndex = currentSeries.getIndex();
                List datapoints = currentSeries.getDataPoints();
                DataPoint lastDatapoint = null;

                // per datapoint
                for (int l = 0; l < totalCategories; l++) {
                    int idxInScope = l;
                    if (renderCtx.getRotationAngle() >= 270 && renderCtx.getRotationAngle() < 360) {
                        // Right-to-left visiting in [270, 360), with unchanged placement.
                        idxInScope = totalCategories - 1 - idxInScope;
                    }

                    // Scaled offset from the axis minimum, as in the first branch.
                    float diff = intervalWidth * AxisLabelMeasurer.getCategoryOffset(unitScale,
                            AxisLabelMeasurer.getCategoryPosition(unitScale, (Integer) categoryIndices.get_Item(idxInScope), false),
                            TypeChecks.convertToTypeCode(xAxis.getMinimum(), 14), false);

                    // Start of the cluster
                    float xPosWorld = renderCtx.getPlotArea().getLeft() + diff;
                    if (hasDataTable) {
                        xPosWorld += intervalWidth / 2.0F;
                    }

                    int dataPointIdx = idxInScope;
                    if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                        dataPointIdx = totalCategories - 1 - idxInScope;
                    }

                    // Null and empty points count as 0 and get no label.
                    DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                    double dataYPos = 0.0;
                    if (datapoint != null && !datapoint.isEmpty()) {
                        dataYPos = datapoint.getValue();
                        lastDatapoint = datapoint;
                    }

                    // Calculate relative units of the complete height
                    float dataHeight = (float) (yZeroPos - dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                    if (renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                        dataHeight = -dataHeight;
                    }

                    // Base set then top set, preserving the pairing.
                    PointF[] startVertices = BarChartRenderer2.computeVertexSet(basePos, 0.0F, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(startVertices);

                    PointF[] endVertices = BarChartRenderer2.computeVertexSet(basePos, dataHeight, xPosWorld, barWidthAdj,
                            seriesIndex + 1, orderedSeries.size(), renderCtx);
                    dataPointsVertices.addItem(endVertices);

                    if (datapoint != null && !datapoint.isEmpty()) {
                        PointF curvePoint = new PointF(0.0F, 0.0F);
                        // Vertex 1 for [90, 180) and vertex 0 for [270, 360) within this branch.
                        if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                            curvePoint.setX((startVertices[1].getX() + endVertices[1].getX()) / 2.0F);
                            curvePoint.setY((startVertices[1].getY() + endVertices[1].getY()) / 2.0F);
                        } else {
                            curvePoint.setX((startVertices[0].getX() + endVertices[0].getX()) / 2.0F);
                            curvePoint.setY((startVertices[0].getY() + endVertices[0].getY()) / 2.0F);
                        }

                        dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                    }
                }

                // draw series connectors.
                drawSeriesConnectors(renderCtx, lastDatapoint, dataPointsVertices);
                // Per-series reset of the vertex pairs.
                dataPointsVertices.clear();

                // Per-series label drawing, then the list is emptied for the next series.
                BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
                dataLabels.clear();
            }
        }
    }

    /// <summary>
    /// Renders stacked (or 100% stacked) bars, each series on top of the previous ones.
    /// </summary>
    static void renderStackedBars(float basePos, double yZeroPos, int seriesCount, boolean percentage, ChartRenderContext renderCtx) {
        // Fewer than two positions draws nothing, as in renderClusteredBars.
        if (seriesCount < 2) {
            return;
        }

        List orderedSeries = renderCtx.getOrderedSeries();
        ChartAxis yAxis = renderCtx.getValueAxis();
        // Date category axes are laid out by their base unit scale.
        if (renderCtx.getCategoryAxis().getAxis().getCategoryAxisType() == 1) {
            // The ByScale variant receives the percentage flag and returns, so the evenly spaced
            // layout below does not run.
            renderStackedBarsByScale(basePos, yZeroPos, percentage, renderCtx);
            return;
        }

        float gapWidth = renderCtx.getGapWidth() / 100.0F;
        float overlap = (renderCtx.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff)
                / 100.0F;

        float baseOffset = 0.0F;
        // Y position of the zero line of the value axis.
        float barZeroYPos;
        // Without reversal the zero line lies max / (max - min) of the plot height below the
        // plot's top: bottom 300, height 200 and an axis of -20 to 80 give 100 + 0.8 * 200 = 260.
        // A reversed axis measures the same share up from the bottom, giving 300 - 160 = 140.
        // Series edges are placed relative to this line, not to basePos.
        if (!renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
            barZeroYPos = renderCtx.getPlotArea().getBottom() - renderCtx.getPlotArea().getHeight()
                    + (float) yAxis.getMaximum() / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
        } else {
            barZeroYPos = renderCtx.getPlotArea().getBottom()
                    - (float) yAxis.getMaximum() / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
        }

        // Store data labels for all bars.
        List<DataLabelItem> dataLabels = new List<>();
        int firstIndex = 0;
        boolean hasDataTable = renderCtx.getCategoryAxis().isCrossBetweenCategories() || renderCtx.getChart().hasDataTable();

        // seriesCount serves as the position count, with the same spacing rule as the clustered
        // layout with and without the half-interval shift.
        int subdividesOverEachCategory = hasDataTable ? seriesCount : seriesCount - 1;
        subdividesOverEachCategory = subdividesOverEachCategory == 0 ? 1 : subdividesOverEachCategory;

        float intervalWidth = renderCtx.getPlotArea().getWidth() / subdividesOverEachCategory;
        // Bar width: interval times gap width over one plus the overlap value.
        float barWidthAdj = intervalWidth * gapWidth / (1.0F + overlap);

        // Edges of every stack level: the base line first, then the top of each series.
        List<List<PointF[]>> seriesEdges = new List<>();

        // Initial coordinates
        List<PointF[]> couple = new List<>();
        // Level 0 of seriesEdges: one base edge at basePos per position, at the same x positions
        // the series loop uses, so edge i of every level belongs to the same position.
        for (int i = 0; i < seriesCount; i++) {
            float xPosWorld = renderCtx.getPlotArea().getLeft() + intervalWidth * i;
            if (hasDataTable) {
                xPosWorld += intervalWidth / 2.0F;
            }
            couple.addItem(computeBarEdge(renderCtx, xPosWorld, barWidthAdj, basePos));
        }
        seriesEdges.addItem(couple);

        // Keep a reference to the latest data point of each series in order to use its properties.
        DataPoint[] lastDatapoint = new DataPoint[orderedSeries.size()];
        // Edges of the level below the current series, the lower bound for label placement; it
        // starts as the base edges and moves up one level after each series.
        List<PointF[]> topEdgeCoords = null;

        // per serie
        for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
            // Series stack in orderedSeries order whatever the rotation: series 0 sits on the
            // base, series 1 on series 0, and so on.
            ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(serieIndex);
            int seriesIndex = currentSeries.getIndex();
            List datapoints = currentSeries.getDataPoints();
            List<PointF[]> dataPointsVertices = new List<>();
            if (serieIndex == 0) {
                topEdgeCoords = couple;
            }

            // Positions are visited left to right; only a reversed category axis changes which
            // data point each position shows.
            for (int l = 0; l < seriesCount; l++) {
                int idxInScope = l;
                float xPosWorld = renderCtx.getPlotArea().getLeft() + intervalWidth * idxInScope;
                if (hasDataTable) {
                    xPosWorld += intervalWidth / 2.0F;
                }
                int dataPointIdx = idxInScope;
                if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                    dataPointIdx = seriesCount - 1 - idxInScope;
                }

                DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                double previousDataYPos = 0.0;
                double dataYPos = 0.0;   // Value after adding up the lower series.
                double total = 0.0;

                // Only a non-empty point gets a cumulative value: its own value plus the values of
                // every earlier series at the same data point index, skipping null entries. Series
                // 0 at 30 and series 1 at 20 give 30 and 50. An empty point keeps 0, so its edge
                // lands on the zero line rather than on the level below.
                if (datapoint != null && !datapoint.isEmpty()) {
                    // Indexed by place in orderedSeries; drawConnectorLines takes entry j - 1 to
                    // fill the faces of level j.
                    lastDatapoint[serieIndex] = datapoint;
                    dataYPos = datapoint.getValue();
                    for (int k = 0; k < serieIndex; k++) {
                        DataPoint tempDp = (DataPoint) ((ChartSeries2) orderedSeries.get_Item(k)).getDataPoints().get_Item(dataPointIdx);
                        if (tempDp != null) {
                            dataYPos += tempDp.getValue();
                        }
                    }
                }

                // total of the absolute values of one category
                for (int k = 0; k < orderedSeries.size(); k++) {
                    DataPoint tempDp = (DataPoint) ((ChartSeries2) orderedSeries.get_Item(k)).getDataPoints().get_Item(dataPointIdx);
                    if (tempDp != null) {
                        total += MathHelper.abs(tempDp.getValue());
                    }
                }

                // The total adds the absolute values of every series at this data point index,
                // counting any non-null point, and only feeds percentage stacks.
                float heightPixel;
                // Plain stacks scale |dataYPos| by the axis range: 50 on an axis of 0 to 100 with
                // plot height 200 gives 100. Percentage stacks first turn it into a percent of the
                // total: 50 of a total of 50 is 100, giving 200; series 0 at 30 gives 60, so 120.
                if (!percentage) {
                    heightPixel = (float) MathHelper.abs(dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                } else {
                    if (total == 0.0) {
                        // A category whose total is zero puts this series' edge on the zero line,
                        // so every edge list keeps one entry per category.
                        heightPixel = 0.0F;   // this column is empty
                    } else {
                        heightPixel = (float) MathHelper.abs(dataYPos) * 100.0F / (float) total
                                / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
                    }
                }

                float yPosWorld;
                // Without reversal a non-positive cumulative value adds heightPixel to the zero
                // line's y and a positive value subtracts it; a reversed value axis swaps the
                // signs. Example: zero line at 260 and 100 pixels give 160 for a positive value.
                if (!renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                    if (dataYPos <= 0.0) {
                        yPosWorld = barZeroYPos + heightPixel;
                    } else {
                        yPosWorld = barZeroYPos - heightPixel;
                    }
                } else if (dataYPos <= 0.0) {
                    yPosWorld = barZeroYPos - heightPixel;
                } else {
                    yPosWorld = barZeroYPos + heightPixel;
                }

                // An edge is added for every position, empty or not, so each level keeps one entry
                // per position.
                PointF[] point = computeBarEdge(renderCtx, xPosWorld, barWidthAdj, yPosWorld);
                dataPointsVertices.addItem(point);

                if (datapoint != null && !datapoint.isEmpty()) {
                    PointF curvePoint = new PointF(0.0F, 0.0F);
                    // The label takes the x of this edge's vertex and lies halfway in y between
                    // the level below and this edge, using vertex 1 for angles in [90, 270) and
                    // vertex 0 otherwise: edges at y 260 and 160 put it at 210.
                    PointF[] lowerEdge = topEdgeCoords.get_Item(idxInScope);
                    if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                        curvePoint.setX(point[1].getX());
                        curvePoint.setY((lowerEdge[1].getY() + point[1].getY()) / 2.0F);
                    } else {
                        curvePoint.setX(point[0].getX());
                        curvePoint.setY((lowerEdge[0].getY() + point[0].getY()) / 2.0F);
                    }

                    dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                }
            }

            // The finished level is stored, then becomes the lower bound for the next series'
            // labels.
            seriesEdges.addItem(dataPointsVertices);
            topEdgeCoords = dataPointsVertices;
        }

        // draw series connectors.
        drawConnectorLines(lastDatapoint, seriesEdges, renderCtx);
        // Labels are drawn once, after every stack face has been added.
        BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
    }

    /// <summary>
    /// Renders stacked bars on a date category axis, placing each category by the axis base unit scale.
    /// </summary>
    static void renderStackedBarsByScale(float basePos, double yZeroPos, boolean percentage, ChartRenderContext renderCtx) {
        // Package-visible, so a direct call skips the series-count check that renderStackedBars
        // makes; positions come from the category list and are placed by their offset from the
        // axis minimum.
        List orderedSeries = renderCtx.getOrderedSeries();
        ChartAxis yAxis = renderCtx.getValueAxis();
        ChartAxis xAxis = renderCtx.getCategoryAxis();

        float gapWidth = renderCtx.getGapWidth() / 100.0F;
        float overlap = (renderCtx.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xffff)
                / 100.0F;

        float baseOffset = 0.0F;
        // Y position of the zero line of the value axis.
        float chartStartOnScaleYPos;
        // Same zero-line rule as renderStackedBars: the axis maximum's share of the plot height,
        // measured from the top, or from the bottom when the value axis is reversed.
        if (!renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
            chartStartOnScaleYPos = renderCtx.getPlotArea().getBottom() - renderCtx.getPlotArea().getHeight()
                    + (float) yAxis.getMaximum() / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
        } else {
            chartStartOnScaleYPos = renderCtx.getPlotArea().getBottom()
                    - (float) yAxis.getMaximum() / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
        }

        List<DataLabelItem> dataLabels = new List<>();
        int unitScale = xAxis.getAxis().getBaseUnitScale();
        boolean hasDataTable = renderCtx.getCategoryAxis().isCrossBetweenCategories() || renderCtx.getChart().hasDataTable();
        // Interval width divides the plot width by the axis category count, while positions are
        // walked over the category index list.
        int categoryNum = renderCtx.getCategoryAxis().getCategoryCount();

        float intervalWidth = renderCtx.getPlotArea().getWidth() / categoryNum;
        float barWidthAdj = intervalWidth * gapWidth / (1.0F + overlap);

        List categoryIndices = CategoryIndexes.getIndexes(renderCtx.getCategories(), false);
        int totalCategories = categoryIndices.size();

        // Edges of every stack level: the base line first, then the top of each series.
        List<List<PointF[]>> seriesEdges = new List<>();

        // Initial coordinates
        List<PointF[]> couple0 = new List<>();
        // Level 0 holds the base edges at the same offsets the series loop computes, so levels
        // line up position by position.
        for (int i = 0; i < totalCategories; i++) {
            float diff = intervalWidth * AxisLabelMeasurer.getCategoryOffset(unitScale,
                    AxisLabelMeasurer.getCategoryPosition(unitScale, (Integer) categoryIndices.get_Item(i), false),
                    TypeChecks.convertToTypeCode(xAxis.getMinimum(), 14), false);
            float xPosWorld = renderCtx.getPlotArea().getLeft() + diff;
            if (hasDataTable) {
                xPosWorld += intervalWidth / 2.0F;
            }
            couple0.addItem(computeBarEdge(renderCtx, xPosWorld, barWidthAdj, basePos));
        }
        seriesEdges.addItem(couple0);

        // Last non-empty point of each series, by place in orderedSeries, for drawConnectorLines.
        DataPoint[] lastDatapoint = new DataPoint[orderedSeries.size()];
        List<PointF[]> topEdgeCoords = null;

        // per serie
        for (int serieIndex = 0; serieIndex < orderedSeries.size(); serieIndex++) {
            // Series stack in list order, without any rotation-dependent reversal.
            ChartSeries2 currentSeries = (ChartSeries2) orderedSeries.get_Item(serieIndex);
            int seriesIndex = currentSeries.getIndex();
            List datapoints = currentSeries.getDataPoints();
            List<PointF[]> dataPointsVertices = new List<>();
            if (serieIndex == 0) {
                topEdgeCoords = couple0;
            }

            // Positions follow the category list order.
            for (int l = 0; l < totalCategories; l++) {
                int idxInScope = l;
                // Offset from the axis minimum, scaled by intervalWidth, as for the base edges.
                float diff = intervalWidth * AxisLabelMeasurer.getCategoryOffset(unitScale,
                        AxisLabelMeasurer.getCategoryPosition(unitScale, (Integer) categoryIndices.get_Item(idxInScope), false),
                        TypeChecks.convertToTypeCode(xAxis.getMinimum(), 14), false);
                float xPosWorld = renderCtx.getPlotArea().getLeft() + diff;
                if (hasDataTable) {
                    xPosWorld += intervalWidth / 2.0F;
                }
                int dataPointIdx = idxInScope;
                // A reversed category axis mirrors the data point over the walked categories.
                if (renderCtx.getCategoryAxis().getAxis().isPlotOrderReversed()) {
                    dataPointIdx = totalCategories - 1 - idxInScope;
                }

                DataPoint datapoint = (DataPoint) datapoints.get_Item(dataPointIdx);
                double previousDataYPos = 0.0;
                double dataYPos = 0.0;   // Value after adding up the lower series.
                double total = 0.0;

                // Cumulative value: own value plus every earlier non-null point at this index; an
                // empty own point leaves 0 and puts the edge on the zero line.
                if (datapoint != null && !datapoint.isEmpty()) {
                    lastDatapoint[serieIndex] = datapoint;
                    dataYPos = datapoint.getValue();
                    for (int k = 0; k < serieIndex; k++) {
                        DataPoint tempDp = (DataPoint) ((ChartSeries2) orderedSeries.get_Item(k)).getDataPoints().get_Item(dataPointIdx);
                        if (tempDp != null) {
                            dataYPos += tempDp.getValue();
                        }
                    }
                }

                // total of the absolute values of one category
                for (int k = 0; k < orderedSeries.size(); k++) {
                    DataPoint tempDp = (DataPoint) ((ChartSeries2) orderedSeries.get_Item(k)).getDataPoints().get_Item(dataPointIdx);
                    // This condition tests the emptiness of each tempDp in turn.
                    if (tempDp != null && !tempDp.isEmpty()) {
                        total += MathHelper.abs(tempDp.getValue());
                    }
                }

                // Here the total skips empty points: values 30, 20 and an empty point give a total
                // of 50, so a cumulative 50 reaches 100 percent.
                float heightPixel;
                if (!percentage) {
                    heightPixel = (float) MathHelper.abs(dataYPos) / (float) (yAxis.getMaximum() - yAxis.getMinimum())
                            * renderCtx.getPlotArea().getHeight();
                } else {
                    if (total == 0.0) {
                        // A zero total puts this series' edge on the zero line, just as in
                        // renderStackedBars.
                        heightPixel = 0.0F;   // this column is empty
                    } else {
                        heightPixel = (float) MathHelper.abs(dataYPos) * 100.0F / (float) total
                                / (float) (yAxis.getMaximum() - yAxis.getMinimum()) * renderCtx.getPlotArea().getHeight();
                    }
                }

                float yPosWorld2;
                // Same direction rule as renderStackedBars: non-positive values move the edge one
                // way from the zero line and positive values the other, swapped on a reversed
                // value axis.
                if (!renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                    if (dataYPos <= 0.0) {
                        yPosWorld2 = chartStartOnScaleYPos + heightPixel;
                    } else {
                        yPosWorld2 = chartStartOnScaleYPos - heightPixel;
                    }
                } else if (dataYPos <= 0.0) {
                    yPosWorld2 = chartStartOnScaleYPos - heightPixel;
                } else {
                    yPosWorld2 = chartStartOnScaleYPos + heightPixel;
                }

                // One edge per position whether or not the point is empty, so all levels stay the
                // same length.
                PointF[] point2 = computeBarEdge(renderCtx, xPosWorld, barWidthAdj, yPosWorld2);
                dataPointsVertices.addItem(point2);

                if (datapoint != null && !datapoint.isEmpty()) {
                    PointF curvePoint = new PointF(0.0F, 0.0F);
                    // The lower edge comes from the level below at the same position; the label
                    // math matches renderStackedBars.
                    PointF[] lowerEdge = TypeChecks.castTo(topEdgeCoords.get_Item(idxInScope), PointF[].class);
                    if (renderCtx.getRotationAngle() >= 90 && renderCtx.getRotationAngle() < 270) {
                        curvePoint.setX(point2[1].getX());
                        curvePoint.setY((lowerEdge[1].getY() + point2[1].getY()) / 2.0F);
                    } else {
                        curvePoint.setX(point2[0].getX());
                        curvePoint.setY((lowerEdge[0].getY() + point2[0].getY()) / 2.0F);
                    }

                    dataLabels.addItem(new DataLabelItem(seriesIndex, dataPointIdx, curvePoint.copy()));
                }
            }

            // The list becomes the lower bound and is stored as the next level; both refer to the
            // same object.
            topEdgeCoords = dataPointsVertices;
            seriesEdges.addItem(dataPointsVertices);
        }

        // draw series connectors.
        drawConnectorLines(lastDatapoint, seriesEdges, renderCtx);
        // Faces first, then all labels in one call.
        BarChartRenderer2.drawDataLabels(dataLabels, renderCtx);
    }

    /// <summary>
    /// Merges the start and end vertices of the bars of one series and fills the faces between them.
    /// </summary>
    private static void drawSeriesConnectors(ChartRenderContext renderCtx, DataPoint dataPoint, List<PointF[]> dataPointsVertices) {
        // Needs at least two positions, that is two base/top pairs, and a data point whose fill is
        // used; otherwise the series gets no connector geometry. Example: 5 positions give 10
        // entries and length 5.
        if (dataPointsVertices.size() >= 4 && dataPoint != null) {
            int length = dataPointsVertices.size() / 2;

            PointF[] topStartVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), length));
            PointF[] topEndVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), length));
            PointF[] bottomStartVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), length));
            PointF[] bottomEndVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), length));

            // Entry l is the set at height 0 and l + 1 the set at the data height, so the arrays
            // named top take the height-0 sets and those named bottom the data-height sets, each
            // split into vertex 0 (start) and vertex 1 (end).
            for (int l = 0; l < dataPointsVertices.size(); l += 2) {
                PointF[] top = dataPointsVertices.get_Item(l);
                PointF[] bottom = dataPointsVertices.get_Item(l + 1);

                top[0].copyTo(topStartVertices[l / 2]);
                top[1].copyTo(topEndVertices[l / 2]);
                bottom[0].copyTo(bottomStartVertices[l / 2]);
                bottom[1].copyTo(bottomEndVertices[l / 2]);
            }

            // Each step covers the span between positions i - 1 and i as an 8-point segment:
            // points 0 to 3 walk the top arrays as start[i-1], start[i], end[i], end[i-1], and
            // points 4 to 7 do the same on the bottom arrays; fillBarSegment reads this layout.
            for (int i = 1; i < length; i++) {
                PointF[] points4LeftPart = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), 8));

                // Determine the intersection of the two mountain tops.
                PointF intersectionPoint = new PointF();
                PointF intersectionPoint2 = new PointF();

                // intersect puts a new point into the array slot instead of writing into the one
                // passed, so the result is copied back out of w after the call.
                PointF[] w = {intersectionPoint};
                boolean hasInterPoint = intersect(topStartVertices[i - 1].copy(), topStartVertices[i].copy(),
                        bottomStartVertices[i - 1].copy(), bottomStartVertices[i].copy(), w);
                w[0].copyTo(intersectionPoint);

                // When the start lines cross inside the span, the end lines are tested too; when
                // both cross, the span is split into a left part ending at the crossings and a
                // right part starting there, each with the same 8-point layout.
                if (hasInterPoint) {
                    PointF[] w2 = {intersectionPoint2};
                    boolean hasInterPoint2 = intersect(topEndVertices[i - 1].copy(), topEndVertices[i].copy(),
                            bottomEndVertices[i - 1].copy(), bottomEndVertices[i].copy(), w2);
                    w2[0].copyTo(intersectionPoint2);

                    if (hasInterPoint2) {
                        topStartVertices[i - 1].copyTo(points4LeftPart[0]);
                        intersectionPoint.copyTo(points4LeftPart[1]);
                        intersectionPoint2.copyTo(points4LeftPart[2]);
                        topEndVertices[i - 1].copyTo(points4LeftPart[3]);
                        bottomStartVertices[i - 1].copyTo(points4LeftPart[4]);
                        intersectionPoint.copyTo(points4LeftPart[5]);
                        intersectionPoint2.copyTo(points4LeftPart[6]);
                        bottomEndVertices[i - 1].copyTo(points4LeftPart[7]);
                        fillBarSegment(renderCtx, dataPoint, points4LeftPart);

                        // The right part reuses the same array, overwriting all eight slots.
                        intersectionPoint.copyTo(points4LeftPart[0]);
                        topStartVertices[i].copyTo(points4LeftPart[1]);
                        topEndVertices[i].copyTo(points4LeftPart[2]);
                        intersectionPoint2.copyTo(points4LeftPart[3]);
                        intersectionPoint.copyTo(points4LeftPart[4]);
                        bottomStartVertices[i].copyTo(points4LeftPart[5]);
                        bottomEndVertices[i].copyTo(points4LeftPart[6]);
                        intersectionPoint2.copyTo(points4LeftPart[7]);
                        fillBarSegment(renderCtx, dataPoint, points4LeftPart);
                    }
                } else {
                    // intersection does not exist
                    topStartVertices[i - 1].copyTo(points4LeftPart[0]);
                    topStartVertices[i].copyTo(points4LeftPart[1]);
                    topEndVertices[i].copyTo(points4LeftPart[2]);
                    topEndVertices[i - 1].copyTo(points4LeftPart[3]);
                    bottomStartVertices[i - 1].copyTo(points4LeftPart[4]);
                    bottomStartVertices[i].copyTo(points4LeftPart[5]);
                    bottomEndVertices[i].copyTo(points4LeftPart[6]);
                    bottomEndVertices[i - 1].copyTo(points4LeftPart[7]);
                    fillBarSegment(renderCtx, dataPoint, points4LeftPart);
                }
            }

            // End faces are filled once per series, after every span.
            fillConnectorEnds(renderCtx, dataPoint, topStartVertices, topEndVertices, bottomStartVertices, bottomEndVertices);
        }
    }

    /// <summary>
    /// Gets the intersection point of the segments p1-p2 and p3-p4.
    /// </summary>
    private static boolean intersect(PointF p1, PointF p2, PointF p3, PointF p4, PointF[] intersectionPoint) {
        // The slot is replaced first, so a false result leaves (0, 0) when a segment is vertical
        // or the slopes match, and the computed point when the crossing falls outside the
        // segments.
        intersectionPoint[0] = new PointF(0.0F, 0.0F);
        // Lines are built in slope-intercept form, so a vertical segment, with equal x at both
        // ends, never reports a crossing.
        if (p1.getX() != p2.getX() && p3.getX() != p4.getX()) {
            float a2 = (p1.getY() - p2.getY()) / (p1.getX() - p2.getX());   // slope
            float b2 = p1.getY() - a2 * p1.getX();
            float a3 = (p3.getY() - p4.getY()) / (p3.getX() - p4.getX());
            float b3 = p3.getY() - a3 * p3.getX();

            if (a2 == a3) {
                return false;
            }

            // Solving a2 * x + b2 = a3 * x + b3 gives x. Example: (0,0)-(10,10) and (0,10)-(10,0)
            // have slopes 1 and -1 and intercepts 0 and 10, so x = 10 / 2 = 5 and y = 5.
            intersectionPoint[0].setX((b3 - b2) / (a2 - a3));
            intersectionPoint[0].setY(a2 * intersectionPoint[0].getX() + b2);
            // Counts only a crossing strictly inside both x ranges with both segments running the
            // same way in x; in the example 0 < 5 < 10 holds for both, so the result is true. A
            // crossing at an endpoint, or segments running in opposite x directions, give false.
            if (p1.getX() < intersectionPoint[0].getX() && p2.getX() > intersectionPoint[0].getX()
                    && p3.getX() < intersectionPoint[0].getX() && p4.getX() > intersectionPoint[0].getX()
                    || p1.getX() > intersectionPoint[0].getX() && p2.getX() < intersectionPoint[0].getX()
                    && p3.getX() > intersectionPoint[0].getX() && p4.getX() < intersectionPoint[0].getX()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /// <summary>
    /// Fills the front, back and connection faces of one segment between the top series and the bottom series.
    /// </summary>
    private static void fillBarSegment(ChartRenderContext renderCtx, DataPoint D, PointF[] thickPart) {
        Geometry geometry = new Geometry();
        geometry.addPolygon(thickPart);

        // Compares the summed y of points 0 to 3 with that of points 4 to 7 to tell which 4-point
        // ring lies at larger y.
        boolean isTopOverBottom = thickPart[0].getY() + thickPart[1].getY() + thickPart[2].getY() + thickPart[3].getY()
                > thickPart[4].getY() + thickPart[5].getY() + thickPart[6].getY() + thickPart[7].getY();

        // With positive elevation the ring at larger y is added first, and at elevation 0 or below
        // the ring at smaller y is added first; both rings get shade factor 0.6666667, so only the
        // order of the addGeometry calls differs.
        if (renderCtx.getElevation() > 0) {
            if (isTopOverBottom) {
                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[0], thickPart[1], thickPart[2], thickPart[3]});
                D.applyShadedFill(geometry, 0.6666667F);
                D.addGeometry(geometry);

                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[4], thickPart[5], thickPart[6], thickPart[7]});
                D.applyShadedFill(geometry, 0.6666667F);
                D.addGeometry(geometry);
            } else {
                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[4], thickPart[5], thickPart[6], thickPart[7]});
                D.applyShadedFill(geometry, 0.6666667F);
                D.addGeometry(geometry);

                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[0], thickPart[1], thickPart[2], thickPart[3]});
                D.applyShadedFill(geometry, 0.6666667F);
                D.addGeometry(geometry);
            }
        } else if (!isTopOverBottom) {
            geometry = new Geometry();
            geometry.addPolygon(new PointF[]{thickPart[0], thickPart[1], thickPart[2], thickPart[3]});
            D.applyShadedFill(geometry, 0.6666667F);
            D.addGeometry(geometry);

            geometry = new Geometry();
            geometry.addPolygon(new PointF[]{thickPart[4], thickPart[5], thickPart[6], thickPart[7]});
            D.applyShadedFill(geometry, 0.6666667F);
            D.addGeometry(geometry);
        } else {
            geometry = new Geometry();
            geometry.addPolygon(new PointF[]{thickPart[4], thickPart[5], thickPart[6], thickPart[7]});
            D.applyShadedFill(geometry, 0.6666667F);
            D.addGeometry(geometry);

            geometry = new Geometry();
            geometry.addPolygon(new PointF[]{thickPart[0], thickPart[1], thickPart[2], thickPart[3]});
            D.applyShadedFill(geometry, 0.6666667F);
            D.addGeometry(geometry);
        }

        // now fill the connection face of the shape
        if (renderCtx.getRotationAngle() > 90 && renderCtx.getRotationAngle() != 360) {
            // Points 1, 2, 6 and 5 form the face at the segment's second position, or at the
            // crossing for a split left part, joining the two rings with shade factor 0.5. Every
            // angle up to 360 adds this same face; an angle above 360 matches none of the inner
            // ranges and adds nothing.
            if (renderCtx.getRotationAngle() > 90 && renderCtx.getRotationAngle() <= 180) {
                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[1], thickPart[2], thickPart[6], thickPart[5]});
                D.applyShadedFill(geometry, 0.5F);
                D.addGeometry(geometry);
            } else if (renderCtx.getRotationAngle() > 180 && renderCtx.getRotationAngle() <= 270) {
                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[1], thickPart[2], thickPart[6], thickPart[5]});
                D.applyShadedFill(geometry, 0.5F);
                D.addGeometry(geometry);
            } else if (renderCtx.getRotationAngle() > 270 && renderCtx.getRotationAngle() < 360) {
                geometry = new Geometry();
                geometry.addPolygon(new PointF[]{thickPart[1], thickPart[2], thickPart[6], thickPart[5]});
                D.applyShadedFill(geometry, 0.5F);
                D.addGeometry(geometry);
            }
        } else {
            geometry = new Geometry();
            geometry.addPolygon(new PointF[]{thickPart[1], thickPart[2], thickPart[6], thickPart[5]});
            D.applyShadedFill(geometry, 0.5F);
            D.addGeometry(geometry);
        }
    }

    /// <summary>
    /// Fills the visible end face between the top series and the bottom series.
    /// </summary>
    private static void fillConnectorEnds(ChartRenderContext renderCtx, DataPoint D, PointF[] topStartVertices,
            PointF[] topEndVertices, PointF[] bottomStartVertices, PointF[] bottomEndVertices) {
        // Angles in (90, 270] fill the end side from vertex 1 of every position, angles above 360
        // fill nothing, and all others, 360 and below 90 included, fill the start side from vertex
        // 0. Example: 120 uses the end arrays, 45 and 300 the start arrays.
        if (renderCtx.getRotationAngle() > 90 && renderCtx.getRotationAngle() != 360
                && (renderCtx.getRotationAngle() <= 270 || renderCtx.getRotationAngle() >= 360)) {
            if (renderCtx.getRotationAngle() > 90 && renderCtx.getRotationAngle() <= 180
                    || renderCtx.getRotationAngle() > 180 && renderCtx.getRotationAngle() <= 270) {
                // The outline runs along the top array and back along the bottom array: for 3
                // positions it is T0, T1, T2, B2, B1, B0, one closed ring between the height-0
                // line and the data line.
                PointF[] endVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class),
                        topEndVertices.length * 2));
                for (int t = 0; t < topEndVertices.length; t++) {
                    topEndVertices[t].copyTo(endVertices[t]);
                    bottomEndVertices[t].copyTo(endVertices[endVertices.length - 1 - t]);
                }

                Geometry geometry = new Geometry();
                geometry.addPolygon(endVertices);
                // applyFill rather than applyShadedFill, so this face takes the data point's fill
                // without a shade factor.
                D.applyFill(geometry);
                D.addGeometry(geometry);
            }
        } else {
            // Same forward-then-backward outline as the end face, built from vertex 0 of every
            // position.
            PointF[] startVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class),
                    topStartVertices.length * 2));
            for (int t = 0; t < topStartVertices.length; t++) {
                topStartVertices[t].copyTo(startVertices[t]);
                bottomStartVertices[t].copyTo(startVertices[startVertices.length - 1 - t]);
            }

            Geometry geometry = new Geometry();
            geometry.addPolygon(startVertices);
            D.applyFill(geometry);
            D.addGeometry(geometry);
        }
    }

    /// <summary>
    /// Computes the two vertices of a bar edge at the specified x and y positions.
    /// </summary>
    private static PointF[] computeBarEdge(ChartRenderContext renderCtx, float xPosWorld, float width, float yPosWorld) {
        // Returns two points, the two vertices of one edge at height yPosWorld.
        PointF[] coord = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), 2));

        // Positions at or left of the plot's horizontal center use vertex indices 0 and 3 of
        // computeRotatedVertex and positions right of it 1 and 2; the width passed is twice the
        // distance to the center, so center 250 and x 200 give 100.
        float basePosWorld = renderCtx.getPlotArea().getCenterX();

        // calculate left or right portion first.
        if (xPosWorld <= basePosWorld) {
            float leftWidth = 2.0F * (basePosWorld - xPosWorld);
            BarChartRenderer2.computeRotatedVertex(renderCtx, yPosWorld, leftWidth, width, 0).copyTo(coord[0]);
            BarChartRenderer2.computeRotatedVertex(renderCtx, yPosWorld, leftWidth, width, 3).copyTo(coord[1]);
        } else {
            float rightWidth = 2.0F * (xPosWorld - basePosWorld);
            BarChartRenderer2.computeRotatedVertex(renderCtx, yPosWorld, rightWidth, width, 1).copyTo(coord[0]);
            BarChartRenderer2.computeRotatedVertex(renderCtx, yPosWorld, rightWidth, width, 2).copyTo(coord[1]);
        }

        return coord;
    }

    /// <summary>
    /// Fills the faces connecting the stack levels of a stacked bar chart group.
    /// </summary>
    private static void drawConnectorLines(DataPoint[] lastDatapoint, List<List<PointF[]>> connectors, ChartRenderContext renderCtx) {
        // Level 0 is the base; without at least one series level there is nothing to join.
        if (connectors.size() < 2) {
            return;
        }

        // coord is the base level and coord2 below is the topmost level; the span loop compares
        // only these two.
        List<PointF[]> coord = connectors.get_Item(0);
        if (connectors.size() >= 2) {
            List<PointF[]> coord2 = connectors.get_Item(connectors.size() - 1);
            PointF[] intersection = null;

            // Spans are walked from position 1, and only at elevation 0 or above; each span's fill
            // comes from the last series' last non-empty point.
            for (int i = 1; i < coord.size(); i++) {
                if (renderCtx.getElevation() >= 0) {
                    int lastIndex = connectors.size() - 1;
                    DataPoint dataPoint = lastDatapoint[lastIndex - 1];

                    PointF[][] intersectionHolder = {intersection};
                    // Computes the crossings of the topmost and base levels' vertex-0 lines and
                    // vertex-1 lines over this span; the result says only whether the vertex-0
                    // lines cross, and the holder receives both points, start first.
                    boolean top0BeyondTop1 = findEdgeIntersection(coord2, coord, i, intersectionHolder);
                    intersection = intersectionHolder[0];

                    // On a normal value axis a span gets one quad from the topmost level's edges
                    // at i - 1 and i when that level's vertex 0 has the smaller y at both ends,
                    // for example y 100 and 120 over a base at 200.
                    if (!renderCtx.getValueAxis().getAxis().isPlotOrderReversed()) {
                        if (isEdgeBelow(coord2, coord, i)) {
                            List<PointF[]> points = connectors.get_Item(lastIndex);
                            PointF[] points4LeftPart = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), 4));
                            PointF[] topStartVertices = TypeChecks.castTo(points.get_Item(i - 1), PointF[].class);
                            // Quad order is vertices 0 and 1 at i - 1, then vertices 1 and 0 at i,
                            // walking the quad's outline.
                            topStartVertices[0].copyTo(points4LeftPart[0]);
                            topStartVertices[1].copyTo(points4LeftPart[1]);
                            PointF[] topEndVertices = points.get_Item(i);
                            topEndVertices[1].copyTo(points4LeftPart[2]);
                            topEndVertices[0].copyTo(points4LeftPart[3]);

                            Geometry geometry = new Geometry();
                            geometry.addPolygon(points4LeftPart);
                            dataPoint.applyShadedFill(geometry, 0.6666667F);
                            dataPoint.addGeometry(geometry);
                        }
                    } else if (top0BeyondTop1) {
                        // On a reversed value axis, and only when the vertex-0 lines cross, each
                        // end of the span gets a quad reaching to the crossing points. The
                        // variable named bottomStartVertices holds the topmost level's edge; when
                        // the start crossing's y is at or beyond that edge's vertex-0 y the quad
                        // starts from the base edge, otherwise from the topmost edge.
                        List<PointF[]> points = connectors.get_Item(lastIndex);
                        PointF[] points4LeftPart = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), 4));
                        PointF[] bottomStartVertices = points.get_Item(i - 1);
                        if (intersection[0].getY() >= bottomStartVertices[0].getY()) {
                            PointF[] topStartVertices = coord.get_Item(i - 1);
                            topStartVertices[0].copyTo(points4LeftPart[0]);
                            topStartVertices[1].copyTo(points4LeftPart[1]);
                            intersection[1].copyTo(points4LeftPart[2]);
                            intersection[0].copyTo(points4LeftPart[3]);

                            Geometry geometry = new Geometry();
                            geometry.addPolygon(points4LeftPart);
                            dataPoint.applyShadedFill(geometry, 0.6666667F);
                            dataPoint.addGeometry(geometry);
                        } else {
                            bottomStartVertices[0].copyTo(points4LeftPart[0]);
                            bottomStartVertices[1].copyTo(points4LeftPart[1]);
                            intersection[1].copyTo(points4LeftPart[2]);
                            intersection[0].copyTo(points4LeftPart[3]);

                            Geometry geometry = new Geometry();
                            geometry.addPolygon(points4LeftPart);
                            dataPoint.applyShadedFill(geometry, 0.6666667F);
                            dataPoint.addGeometry(geometry);
                        }

                        // The second position of the span is tested the same way against the same
                        // crossing points.
                        PointF[] bottomEndVertices = points.get_Item(i);
                        if (intersection[0].getY() >= bottomEndVertices[0].getY()) {
                            PointF[] topEndVertices = coord.get_Item(i);
                            topEndVertices[0].copyTo(points4LeftPart[0]);
                            topEndVertices[1].copyTo(points4LeftPart[1]);
                            intersection[1].copyTo(points4LeftPart[2]);
                            intersection[0].copyTo(points4LeftPart[3]);

                            Geometry geometry = new Geometry();
                            geometry.addPolygon(points4LeftPart);
                            dataPoint.applyShadedFill(geometry, 0.6666667F);
                            dataPoint.addGeometry(geometry);
                        } else {
                            bottomEndVertices[0].copyTo(points4LeftPart[0]);
                            bottomEndVertices[1].copyTo(points4LeftPart[1]);
                            intersection[1].copyTo(points4LeftPart[2]);
                            intersection[0].copyTo(points4LeftPart[3]);

                            Geometry geometry = new Geometry();
                            geometry.addPolygon(points4LeftPart);
                            dataPoint.applyShadedFill(geometry, 0.6666667F);
                            dataPoint.addGeometry(geometry);
                        }
                    }
                }
            }

            // Fill the side face between adjacent stack levels.
            for (int j = 1; j < connectors.size(); j++) {
                // Level j is the top of series j - 1, so that series' last non-empty point fills
                // the face between levels j - 1 and j.
                DataPoint dataPoint = lastDatapoint[j - 1];
                List<PointF[]> previousSeries = connectors.get_Item(j - 1);
                List<PointF[]> nextSeries = connectors.get_Item(j);
                PointF[] endVertices;
                PointF[] topEndVertices2;
                // Angles up to 180 take the last position's edges and larger angles the first
                // position's; the quad joins vertices 0 and 1 of the lower edge to vertices 1 and
                // 0 of the upper one.
                if (renderCtx.getRotationAngle() <= 180) {
                    endVertices = previousSeries.get_Item(previousSeries.size() - 1);
                    topEndVertices2 = nextSeries.get_Item(nextSeries.size() - 1);
                } else {
                    endVertices = previousSeries.get_Item(0);
                    topEndVertices2 = nextSeries.get_Item(0);
                }

                Geometry geometry = new Geometry();
                geometry.addPolygon(new PointF[]{endVertices[0], endVertices[1], topEndVertices2[1], topEndVertices2[0]});
                dataPoint.applyShadedFill(geometry, 0.5F);
                dataPoint.addGeometry(geometry);
            }

            // Fill the front face between adjacent stack levels.
            for (int p = 1; p < connectors.size(); p++) {
                DataPoint dataPoint = lastDatapoint[p - 1];
                List<PointF[]> previousSeries = connectors.get_Item(p - 1);
                List<PointF[]> nextSeries = connectors.get_Item(p);
                // Both levels hold one edge per position, so twice the size fits the lower edges
                // forward followed by the upper edges backward: for 3 positions, L0, L1, L2, U2,
                // U1, U0.
                int totalMarks = nextSeries.size() * 2;

                PointF[] goalVertices = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), totalMarks));

                for (int i = 0; i < previousSeries.size(); i++) {
                    PointF[] goal = previousSeries.get_Item(i);
                    PointF[] top = nextSeries.get_Item(i);
                    // Same angle rule as fillConnectorEnds: vertex 1 for (90, 270] and above 360,
                    // vertex 0 otherwise.
                    if (renderCtx.getRotationAngle() > 90 && renderCtx.getRotationAngle() != 360
                            && (renderCtx.getRotationAngle() <= 270 || renderCtx.getRotationAngle() >= 360)) {
                        goal[1].copyTo(goalVertices[i]);
                        top[1].copyTo(goalVertices[totalMarks - i - 1]);
                    } else {
                        goal[0].copyTo(goalVertices[i]);
                        top[0].copyTo(goalVertices[totalMarks - i - 1]);
                    }
                }

                Geometry geometry = new Geometry();
                geometry.addPolygon(goalVertices);
                dataPoint.applyFill(geometry);
                dataPoint.addGeometry(geometry);
            }
        }
    }

    /// <summary>
    /// Determines whether both edges of the first series lie above those of the second series.
    /// </summary>
    private static boolean isEdgeBelow(List<PointF[]> points, List<PointF[]> points1, int drawLevel) {
        // Compares vertex 0 at positions drawLevel - 1 and drawLevel; the result is true only when
        // the first list has the smaller y at both, so one crossing or an equal y gives false.
        PointF v1 = points.get_Item(drawLevel - 1)[0].copy();
        PointF v2 = points.get_Item(drawLevel)[0].copy();
        PointF v3 = points1.get_Item(drawLevel - 1)[0].copy();
        PointF v4 = points1.get_Item(drawLevel)[0].copy();

        if (v1.getY() < v3.getY() && v2.getY() < v4.getY()) {
            return true;
        }
        return false;
    }

    /// <summary>
    /// Intersects the start edges and the end edges of two series; returns whether the start edges intersect.
    /// </summary>
    private static boolean findEdgeIntersection(List<PointF[]> points, List<PointF[]> points1, int drawLevel,
            PointF[][] intersectionPoint) {
        PointF v1 = points.get_Item(drawLevel - 1)[0].copy();
        PointF v2 = points.get_Item(drawLevel)[0].copy();
        PointF v3 = points1.get_Item(drawLevel - 1)[0].copy();
        PointF v4 = points1.get_Item(drawLevel)[0].copy();
        PointF startIntersection = new PointF();
        PointF endIntersection = new PointF();

        // Only the vertex-0 result is returned; the vertex-1 crossing is still computed into the
        // holder and can be (0, 0) or a point outside the span when those lines do not cross.
        PointF[] holder = {startIntersection};
        boolean hasInterPoint = intersect(v1.copy(), v2.copy(), v3.copy(), v4.copy(), holder);
        holder[0].copyTo(startIntersection);

        // v1 to v4 are overwritten in place with vertex 1 of the same four edges, reusing the
        // copies taken above.
        points.get_Item(drawLevel - 1)[1].copyTo(v1);
        points.get_Item(drawLevel)[1].copyTo(v2);
        points1.get_Item(drawLevel - 1)[1].copyTo(v3);
        points1.get_Item(drawLevel)[1].copyTo(v4);

        PointF[] holder2 = {endIntersection};
        intersect(v1.copy(), v2.copy(), v3.copy(), v4.copy(), holder2);
        holder2[0].copyTo(endIntersection);

        // A new two-element array replaces the caller's slot on each call: index 0 holds the start
        // crossing and index 1 the end crossing.
        intersectionPoint[0] = (PointF[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF.class), 2));
        startIntersection.copyTo(intersectionPoint[0][0]);
        endIntersection.copyTo(intersectionPoint[0][1]);
        return hasInterPoint;
    }

    /**
     * The class has no fields, so there is nothing to copy.
     */
    public void copyInto(BarChartRenderer target) {
    }

    /**
     * Returns a new instance, which equals every other instance since there is no state.
     */
    public BarChartRenderer copy() {
        BarChartRenderer result = new BarChartRenderer();
        copyInto(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    private boolean isEqualTo(BarChartRenderer other) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and non-BarChartRenderer arguments are unequal; the same-reference check returns
        // true before the type test.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof BarChartRenderer)) {
            return false;
        }
        return isEqualTo((BarChartRenderer) obj);
    }

    @Override
    public Object Clone() {
        // Returns the same kind of fresh instance as clone().
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // The cast throws ClassCastException for an argument of another type; a null argument
        // passes the cast, and copyInto does nothing with it.
        copyInto((BarChartRenderer) obj);
    }
}
