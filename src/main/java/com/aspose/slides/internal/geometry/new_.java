/*
 * Draws the frame rectangle, a full-height line at x1, and a three-point polyline through (x1,
 * y1), (x2, y2) and (x3, y3). Each coordinate comes from one of six adjustments scaled against the
 * width or height with 100000 as divisor. The text box is the whole frame. Odd-numbered
 * adjustments feed y values and even-numbered ones feed x values.
 */
package com.aspose.slides.internal.geometry;

public class new_ extends ed {
    public new_(hi format) {
        super(format);
    }

    @Override
    public al do__9() {
        // Every coordinate is recomputed from its own adjustment on each call, with no bounding
        // step, so out-of-range adjustments pass straight into the path.
        double y1 = if__4(try__3().if__3().if__3(), if__3().do__4("adj1"), 100000.0);
        double x1 = if__4(try__3().if__3().do__4(), if__3().do__4("adj2"), 100000.0);
        double y2 = if__4(try__3().if__3().if__3(), if__3().do__4("adj3"), 100000.0);
        double x2 = if__4(try__3().if__3().do__4(), if__3().do__4("adj4"), 100000.0);
        double y3 = if__4(try__3().if__3().if__3(), if__3().do__4("adj5"), 100000.0);
        double x3 = if__4(try__3().if__3().do__4(), if__3().do__4("adj6"), 100000.0);
        al path = new al(try__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, false);
        path.new__4(0.0, 0.0);
        path.try__4(try__3().if__3().do__4(), 0.0);
        path.try__4(try__3().if__3().do__4(), try__3().if__3().if__3());
        path.try__4(0.0, try__3().if__3().if__3());
        path.new__5();
        // The vertical line and the polyline each start their own mode 5 sub-path with flags
        // false/true and are not closed with new__5.
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 5, false, true);
        path.new__4(x1, 0.0);
        path.try__4(x1, try__3().if__3().if__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 5, false, true);
        path.new__4(x1, y1);
        path.try__4(x2, y2);
        path.try__4(x3, y3);
        path.do__9(new bb(0.0, 0.0, try__3().if__3().do__4(), try__3().if__3().if__3()));
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj1", 18750.0);
        // adj2, adj4 and adj6 default to negative values and adj5 to 112500, beyond the 100000
        // divisor, so the default points sit outside the 0..100000 span of the inputs.
        adjustments.if__3("adj2", -8333.0);
        adjustments.if__3("adj3", 18750.0);
        adjustments.if__3("adj4", -16667.0);
        adjustments.if__3("adj5", 112500.0);
        adjustments.if__3("adj6", -46667.0);
    }
}
