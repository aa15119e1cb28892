/*
 * Paints the background fill and outline of a chart element. computeFill derives a color from the
 * chart style, and applyFills passes it with an empty no-fill color to GradientFill, drawing the
 * fill first and then the outline. Auto-layout charts use the fillStart rectangle; other charts
 * use the integer fillDefault converted to floats. Every color and rectangle handed on is a copy.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.types.TypeChecks;

class FillApplier {
    private final ChartRenderContext context;
    private Object chartObject;
    private Format format;

    /**
     * These start as new empty rectangles; applyFills reads fillDefault or fillStart, depending on
     * which path the chart takes.
     */
    IntRectangle fillDefault = new IntRectangle();
    FloatRectangle fillStart = new FloatRectangle();
    FloatRectangle fillEnd = new FloatRectangle();
    FloatRectangle fillNone = new FloatRectangle();

    private Format getFormat() {
        return format;
    }

    private void setFormat(Format value) {
        format = value;
    }

    FillApplier(Format format, ChartRenderContext context, Object chartObject) {
        setFormat(format);
        this.context = context;
        this.chartObject = chartObject;
    }

    final void applyFills() {
        ArgbColor noFill = getNoFill().copy();
        ArgbColor fill = computeFill().copy();
        if (context.getChart().isAutoLayoutSupported()) {
            GradientFill.drawFill(noFill.copy(), fill.copy(), context, fillStart.copy(), getFormat());
            GradientFill.drawOutline(noFill.copy(), fill.copy(), context, fillStart.copy(), getFormat());
        } else {
            GradientFill.drawFill(noFill.copy(), fill.copy(), context,
                    FloatRectangle.fromRectangle(fillDefault).copy(), getFormat());
            GradientFill.drawOutline(noFill.copy(), fill.copy(), context,
                    FloatRectangle.fromRectangle(fillDefault).copy(), getFormat());
        }
    }

    private ArgbColor computeFill() {
        // The chart's style number is shifted by one before the range checks. For example, a
        // getStyle of 37 gives 38, which falls in the 35 to 40 band and uses style color 4 at tint
        // 0.2.
        int style = context.getChart().getStyle() + 1;

        // only plot areas of styles above 32 get a tinted style color
        if (TypeChecks.isInstance(chartObject, ChartPlotArea.class)
                || TypeChecks.isInstance(chartObject, IChartPlotArea.class)) {
            if (style <= 32) {
                return ArgbColor.EMPTY.copy();
            }
            // Styles 33 and 34 use style color 0 at tint 0.5.
            if (style <= 34) {
                ArgbColor fg = context.getChart().getStyleColor((byte) 0).copy();
                ArgbColor midPoint = GradientFill.applyTint(fg.copy(), 0.5);
                midPoint.copyTo(fg);
                // Alpha is forced to 255, so the tinted color is opaque.
                return ArgbColor.fromArgb(255, midPoint.copy());
            }
            if (style <= 40) {
                ArgbColor fg = context.getChart().getStyleColor((byte) (style - 34)).copy();
                ArgbColor midPoint = GradientFill.applyTint(fg.copy(), 0.2);
                midPoint.copyTo(fg);
                return ArgbColor.fromArgb(255, midPoint.copy());
            }
            // Styles above 40 use style color 0 at tint 0.95.
            ArgbColor fg = context.getChart().getStyleColor((byte) 0).copy();
            ArgbColor midPoint = GradientFill.applyTint(fg.copy(), 0.95);
            midPoint.copyTo(fg);
            return ArgbColor.fromArgb(255, midPoint.copy());
        }
        return ArgbColor.EMPTY.copy();
    }

    private ArgbColor getNoFill() {
        return ArgbColor.EMPTY.copy();
    }
}
