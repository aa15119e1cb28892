/*
 * Lays out the tick mark of an axis line as a thin box, sized from the tick mark type of the line
 * style. The box is horizontal when the source is one of the four stacked axis reference kinds and
 * vertical otherwise. layoutSeries picks the size; writeValues then turns the laid-out box into
 * line coordinates.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;

class TickMark extends ChartElement2 {
    public TickMark(AxisRef source, boolean reverseOrder) {
        // Stacked is fixed at construction from the runtime type of the source reference.
        stacked = TypeChecks.isInstanceOf(source, StackedAxisRef.class)
            || TypeChecks.isInstanceOf(source, StackedValueAxisRef.class)
            || TypeChecks.isInstanceOf(source, StackedCategoryAxisRef.class)
            || TypeChecks.isInstanceOf(source, StackedDateAxisRef.class);
        this.source = source;
        this.reverseOrder = reverseOrder;
    }

    private AxisRef source;
    private boolean stacked;
    private boolean reverseOrder;

    public final boolean getReverseOrder() {
        return reverseOrder;
    }

    @Override
    protected void layoutSeries(LayoutContext context) {
        // Reverse order measures with measureReversed. Stacked marks take the measured length as
        // width with height 1; others get width 1 and the measured height.
        if (reverseOrder) {
            if (stacked) {
                setWidth(AxisLabelMeasurer.measureReversed(source.getLine()
                    .getStyle().getTickMarkType()));
                setHeight(1);
            } else {
                setWidth(1);
                setHeight(AxisLabelMeasurer.measureReversed(source.getLine()
                    .getStyle().getTickMarkType()));
            }
        } else if (stacked) {
            setWidth(AxisLabelMeasurer.measure(source.getLine()
                .getStyle().getTickMarkType()));
            setHeight(1);
        } else {
            setWidth(1);
            setHeight(AxisLabelMeasurer.measure(source.getLine()
                .getStyle().getTickMarkType()));
        }
    }

    @Override
    protected void finishLayout(LayoutContext context) {
    }

    @Override
    protected void writeValues() {
        // The line runs from the top-left corner along the measured side: across the width when
        // stacked, down the height otherwise.
        if (stacked) {
            source.getLine().setCoordinates(getLeft(), getTop(),
                getLeft() + getWidth(), getTop());
        } else {
            source.getLine().setCoordinates(getLeft(), getTop(),
                getLeft(), getTop() + getHeight());
        }
    }
}
