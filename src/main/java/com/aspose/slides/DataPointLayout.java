/*
 * Lays out one chart series as a column of point items, each placed across from its scaled value,
 * with optional data labels beside them. The constructor creates one PointLayoutItem per data
 * point and, when labels are visible, one DataLabelText per point, registering each with the base
 * group. layoutPoints sizes the items first. arrangePoints then places each point and finally
 * aligns the labels to their points. computeValueRange reports the value extent used for axis
 * scaling.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.FloatParser;

class DataPointLayout extends ChartGroupData {
    /**
     * Kept in data-point order, so index i here matches index i of the series' point list in every
     * layout pass.
     */
    private List<PointLayoutItem> dataPoints = new List<>();
    /**
     * Holds one label per point only when labels were visible at construction; otherwise it stays
     * empty, and the layout methods read it only behind the same visibility check.
     */
    private List<DataLabelText> dataLabels = new List<>();

    DataPointLayout(AxisLayoutItem axisItem, ChartSeries2 series) {
        super(axisItem, series);
        int pointCount = series.getSeriesData().getDataPoints().size();
        for (int i = 0; i < pointCount; i++) {
            PointSource pointSource = this.getSeriesGroup().getSeriesData().getDataPoints().get(i);
            PointLayoutItem pointLayout = new PointLayoutItem(series, pointSource);
            this.dataPoints.addItem(pointLayout);
            this.registerItem(pointLayout);

            if (series.getSeriesData().getLabels().isVisible()) {
                DataLabelHelper labelHelper = new DataLabelHelper((DataLabel)pointSource.getDataLabel(), series.getContext());
                DataLabelText labelItem = new DataLabelText(pointSource, labelHelper);
                this.dataLabels.addItem(labelItem);
                this.registerItem(labelItem);
            }
        }
    }

    @Override
    protected void layoutPoints(LayoutContext layoutContext) {
        this.setWidth(layoutContext.getWidth());
        this.setY(layoutContext.getY());
        // Stays 0 when the value axis's first point has no percentage text, so each point's width
        // is then the plain width divided by the point count; e.g. width 300, 3 points and a
        // parsed factor of 0.5 give 300 / 3 / 1.5 = 66.67.
        float fallback = 0.0F;
        if (this.getChartGroup().valueAxis.getAxisData().getDataPoints().getFirstPoint().getPercentageText() != null) {
            fallback = FloatParser.parse(this.getChartGroup().valueAxis.getAxisData().getDataPoints().getFirstPoint().getPercentageText().getParsedValue());
        }

        // Width per point, reduced by the parsed spacing factor.
        float pointWidth = layoutContext.getWidth() / this.getSeriesGroup().getSeriesData().getDataPoints().size() / (1.0F + fallback);


        for (int i = 0; i < this.getSeriesGroup().getSeriesData().getDataPoints().size(); ++i) {
            PointSource point = this.getSeriesGroup().getSeriesData().getDataPoints().get(i);
            PointLayoutItem pointLayout = this.dataPoints.get_Item(i);
            float pointX = this.getChartGroup().axis.scaleValue(point.getValue());
            // Every point gets the same width; only the vertical offset, the context's Y minus the
            // scaled value, differs per point.
            pointLayout.setBounds(new LayoutContext(pointWidth, layoutContext.getY() - pointX));

            if (this.getSeriesGroup().getSeriesData().getLabels().isVisible()) {
                // Labels receive the whole context rather than a per-point one; their final place
                // is set later in positionLabels.
                this.dataLabels.get_Item(i).setBounds(layoutContext);
            }
        }

    }

    @Override
    protected void arrangePoints(LayoutContext layoutContext) {
        int pointCount = this.getSeriesGroup().getSeriesData().getDataPoints().size();
        // With no points the loop below never runs, so the slot value from a zero divisor is never
        // used.
        float slot = layoutContext.getWidth() / (float) pointCount;

        for (int i = 0; i < pointCount; ++i) {
            PointSource point = this.getSeriesGroup().getSeriesData().getDataPoints().get(i);
            float pointX = this.getChartGroup().axis.scaleValue(point.getValue());
            this.dataPoints.get_Item(i).setX(pointX);
            // Centres the point in its slot; e.g. width 300 with 3 points gives slot 100, and
            // point 1 with height 20 gets Y = 100 + 50 - 10 = 140.
            this.dataPoints.get_Item(i).setY((float) i * slot + slot / 2.0F - this.dataPoints.get_Item(i).getHeight() / 2.0F);
            this.dataPoints.get_Item(i).layout();
        }

        if (this.getSeriesGroup().getSeriesData().getLabels().isVisible()) {
            // Runs only after every point has been placed, since each label reads its point's
            // final X, Y, width and height.
            this.positionLabels();
        }

    }

    private void positionLabels() {
        int pointCount = this.getSeriesGroup().getSeriesData().getDataPoints().size();

        for (int i = 0; i < pointCount; ++i) {
            PointLayoutItem pointLayout = this.dataPoints.get_Item(i);
            DataLabelText labelItem = this.dataLabels.get_Item(i);

            // E.g. point X 10, width 50, label width 30: case 2 gives 20 (centred), case 3 gives
            // 30 (right edges aligned), case 4 gives 10 (left edges aligned), and any other code
            // gives -20, putting the label wholly left of the point.
            switch (this.getSeriesGroup().getSeriesData().getDataPoints().get(i).getDataLabel().getDataLabelFormat().getPosition()) {
                case 2:
                    labelItem.setX(pointLayout.getX() + pointLayout.getWidth() / 2.0F - labelItem.getWidth() / 2.0F);
                    break;
                case 3:
                    labelItem.setX(pointLayout.getX() + pointLayout.getWidth() - labelItem.getWidth());
                    break;
                case 4:
                    labelItem.setX(pointLayout.getX());
                    break;
                default:
                    labelItem.setX(pointLayout.getX() - labelItem.getWidth());
            }

            // Centres the label vertically on its point whatever the horizontal case.
            labelItem.setY(pointLayout.getY() + pointLayout.getHeight() / 2.0F - labelItem.getHeight() / 2.0F);
            labelItem.layout();
        }

    }

    /**
     * Writes the smallest and largest point values into element 0 of the two caller-supplied
     * arrays, which act as out parameters. The first point is read without a size check, so the
     * series needs at least one point; with exactly one, minimum and maximum both equal its value.
     */
    @Override
    void computeValueRange(double[] minimum, double[] maximum) {
        PointSource first = this.getSeriesGroup().getSeriesData().getDataPoints().get(0);
        minimum[0] = first.getValue();
        maximum[0] = first.getValue();
        if (this.getSeriesGroup().getSeriesData().getDataPoints().size() > 1) {
            for (int i = 1; i < this.getSeriesGroup().getSeriesData().getDataPoints().size(); ++i) {
                PointSource point = this.getSeriesGroup().getSeriesData().getDataPoints().get(i);
                if (point.getValue() > maximum[0]) {
                    maximum[0] = point.getValue();
                }

                if (point.getValue() < minimum[0]) {
                    minimum[0] = point.getValue();
                }
            }
        }

    }
}
