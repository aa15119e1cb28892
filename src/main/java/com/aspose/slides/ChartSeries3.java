/*
 * Builds one positioned chart element for a single data point and keeps its layout state. The
 * constructor copies the point's width and X value and decides whether the element is skipped.
 * Subclasses supply the bounds through the two abstract methods. getXCoord can replace a missing X
 * value with the point's position in its group. applyManualLayout writes the element's rectangle
 * back onto the data point.
 */
package com.aspose.slides;

abstract class ChartSeries3 extends ChartElement2 {
    protected ChartSeries3(DataPoint point) {
        // The point must be stored first, because each following line reads it back through
        // getPoint().
        setPoint(point);
        setDataWidth(getPoint().getWidth());
        setXCoord(getPoint().getXValue());
        // The element is skipped when the chart's blank-display setting equals 2, or when the
        // point reports itself as not valid.
        boolean skipErroneousPoint = point.getSeries().getChartSeries().getChart().getDisplayBlanksAs()
                == 2 || !getPoint().isValid();
        setSkipErroneousPoint(skipErroneousPoint);
    }

    // Stores the manual layout on the data point, relative to the plot area.
    @Override
    protected void applyManualLayout() {
        if (hasManualLayout() == true) {
            // The stored offset is relative to the plot area. For example, an element at X 150 in
            // a plot area starting at X 100 stores 50.
            getPoint().getChartDataPoint().setLayoutX(getX() - getPoint().getSeries().getRenderContext().getPlotArea().getX());
            getPoint().getChartDataPoint().setLayoutY(getY() - getPoint().getSeries().getRenderContext().getPlotArea().getY());
            getPoint().getChartDataPoint().setLayoutWidth(getWidth());
            getPoint().getChartDataPoint().setLayoutHeight(getHeight());
        }
    }

    /**
     * Subclasses compute the bounds for the given connector.
     */
    abstract com.aspose.slides.internal.fs.PointF2 computeBoundsFor(Connector2 connector);

    private Connector2 layout;
    private LeaderLine siblings;
    private DataPoint point;
    private double xCoord;
    private double dataWidth;

    abstract com.aspose.slides.internal.fs.PointF2 computeBounds();

    final Connector2 getLayout() {
        return layout;
    }
    final void setLayout(Connector2 value) {
        layout = value;
    }

    final LeaderLine getSiblings() {
        return siblings;
    }
    final void setSiblings(LeaderLine value) {
        siblings = value;
    }

    public final double getDataWidth() {
        return dataWidth;
    }

    public final void setDataWidth(double dataWidth) {
        this.dataWidth = dataWidth;
    }

    // With text categories on the X axis a point without an X value takes its 1-based position.
    public double getXCoord() {
        // Only a parent of type ChartGroupData can trigger the substitution. Any other parent, or
        // no parent, returns the stored value.
        if( getParent() != null
            && com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(getParent(), ChartGroupData.class)) {
            ChartGroupData groupData = ( ChartGroupData ) getParent();

            int seriesType = groupData.getSeries().getChartSeries().getType();
            boolean chartAllowsByValueX = ChartTypeCharacterizer.isSeriesUsesXValueCoordinate(seriesType);

            // An explicit X value always wins, because the substitution needs xCoord to be NaN.
            if( chartAllowsByValueX
                && groupData.getXAxisData().values != null
                && com.aspose.slides.internal.events2.TypeChecks.isInstanceOf( groupData.getXAxisData().values, TextCategoryData.class)
                && com.aspose.slides.ms.System.DoubleHelper.isNaN( xCoord )) {

                // The third point in the group has index 2 and yields 3.0. A point missing from
                // the list gets indexOf -1 and yields 0.0.
                int index = groupData.points.indexOf(this);
                return index + 1.0;
            }
            else
                return xCoord;
        }
        else
            return xCoord;
    }
    public void setXCoord(double xCoord) {
        this.xCoord = xCoord;
    }

    public final DataPoint getPoint() {
        return point;
    }

    public final void setPoint(DataPoint point) {
        this.point = point;
    }
}
