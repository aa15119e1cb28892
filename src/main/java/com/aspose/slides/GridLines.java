/*
 * Builds and positions the grid lines for one chart axis. render() creates one GridLineElement per
 * minor tick value and then per major tick value, each set only when its option is on. Each
 * element is recorded in its own list, added as a line and laid out. alignLines() later either
 * centres every line, for radar charts, or offsets each line by its size and hides a line that
 * sits on the axis crossing.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.TypeChecks;

class GridLines extends ChartElement2 {
    private List<GridLineElement> majorLines;
    private List<GridLineElement> minorLines;
    /**
     * Supplies the tick values, options, chart data and crossing position used by every step.
     */
    private AxisRef axis;

    GridLines(AxisRef axis) {
        this.axis = axis;
        minorLines = new List<GridLineElement>();
        majorLines = new List<GridLineElement>();
    }

    @Override
    protected void render(LayoutContext layoutContext) {
        setupContext(layoutContext.getChartLayout());
        setupPlotLayout(layoutContext.getPlotLayout());

        // Minor lines are created before major ones, so they are added as lines first.
        if (axis.getAxisOptions().getGridLinesOptions().getShowMinorGridLines()) {
            float[] tickPositions = CommonUtils.toFloatArray(axis.getMinorTickValues());
            for (int i = 0; i < tickPositions.length; i++) {
                GridLineElement gridLineElement = new GridLineElement(axis, false, tickPositions[i]);
                minorLines.addItem(gridLineElement);
                addLine(gridLineElement);

                gridLineElement.layout(layoutContext);
            }
        }

        if (axis.getAxisOptions().getGridLinesOptions().getShowMajorGridLines()) {
            float[] tickPositions = CommonUtils.toFloatArray(axis.getMajorTickValues());
            for (int i = 0; i < tickPositions.length; i++) {
                GridLineElement gridLineElement = new GridLineElement(axis, true, tickPositions[i]);
                majorLines.addItem(gridLineElement);
                addLine(gridLineElement);

                gridLineElement.layout(layoutContext);
            }
        }
    }

    @Override
    protected void alignLines(LayoutContext layoutContext) {
        // Only the first chart attached to the axis decides the layout, so the axis needs at least
        // one chart.
        if (ChartTypeCharacterizer.isChartTypeRadar(axis.charts.get_Item(0).getChartData().getType()))
            centerRadarLines();
        else
            offsetLines();
    }

    private void centerRadarLines() {
        for (GridLineElement lineElement : minorLines) {
            // Centres the line: a 400-wide element and a 300-wide line give x = 200 - 150 = 50.
            lineElement.setX(getWidth() / 2 - lineElement.getWidth() / 2);
            lineElement.setY(getHeight() / 2 - lineElement.getHeight() / 2);

            lineElement.updateBounds();
        }
        for (GridLineElement lineElement : majorLines) {
            lineElement.setX(getWidth() / 2 - lineElement.getWidth() / 2);
            lineElement.setY(getHeight() / 2 - lineElement.getHeight() / 2);

            lineElement.updateBounds();
        }
    }

    private void offsetLines() {
        for (GridLineElement lineElement : minorLines) {
            // Category-axis lines get x 0 and y equal to their size; other axes swap the two.
            lineElement.setX(isCategoryAxis() ? 0 : lineElement.getSize());
            lineElement.setY(isCategoryAxis() ? lineElement.getSize() : 0);

            lineElement.updateBounds();

            clearHiddenLine(lineElement);
        }
        for (GridLineElement lineElement : majorLines) {
            lineElement.setX(isCategoryAxis() ? 0 : lineElement.getSize());
            lineElement.setY(isCategoryAxis() ? lineElement.getSize() : 0);

            lineElement.updateBounds();

            clearHiddenLine(lineElement);
        }
    }

    private void clearHiddenLine(GridLineElement lineElement) {
        // Lines are hidden only when the chart is visible and the grid line fill type is non-zero.
        boolean chartHasLine = axis.getChart().isVisible() &&
                axis.getChart().getAxisOptions().getGridLinesOptions().getFormat().getLine().getFillFormat().getFillType() != 0;

        if (chartHasLine) {
            // Positions use exact float equality. A category line is matched on its start
            // position, any other line on its end position.
            if (isCategoryAxis() && lineElement.getStartPosition() == axis.getCrossingPosition())
                lineElement.setVisible(false);

            if (!isCategoryAxis() && lineElement.getEndPosition() == axis.getCrossingPosition())
                lineElement.setVisible(false);
        }
    }

    private boolean isCategoryAxis() {
        // True when the axis object is an instance of any of the four listed types.
        return TypeChecks.isInstanceOf(axis, ChartLayout.class) ||
                TypeChecks.isInstanceOf(axis, AreaChartProperties.class) ||
                TypeChecks.isInstanceOf(axis, BarChartProperties.class) ||
                TypeChecks.isInstanceOf(axis, LineChartProperties.class);
    }

    @Override
    public int getZOrder() {
        return 2;
    }

    @Override
    void updateChildren() {
        // Recurses through every child, so nested elements update too.
        for (ChartElement2 element : getChildren()) {
            element.updateChildren();
        }
    }
}
