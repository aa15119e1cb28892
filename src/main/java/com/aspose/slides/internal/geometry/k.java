/*
 * Draws two three-point polylines, each started by for__3, whose vertical spacing comes from one
 * "adj" adjustment with default 75000. do__8 returns 6. int__5 builds a new instance and copies
 * only "adj" into it; cloneT returns that same copy.
 */
package com.aspose.slides.internal.geometry;

public class k extends hn {
    @Override
    public int do__8() {
        return 6;
    }

    @Override
    public hd int__5() {
        k copy = new k();
        copy.if__3().do__5("adj", if__3().do__4("adj"));
        return copy;
    }

    @Override
    public t new__4() {
        // adj is bounded by do__4 between 50000 and 100000 before being scaled by the height.
        // offset is therefore the end height of the second polyline.
        double offset = if__4(do__4(50000.0, if__3().do__4("adj"), 100000.0), try__3().if__3().if__3(), 100000.0);
        double midY = for__4(try__3().if__3().if__3(), 0.0, offset);
        t path = new t(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.for__3();
        path.if__4(0.0, 0.0);
        // The first polyline runs from (0, 0) through (w/2, midY) to (w, 0). The second runs from
        // offset through (w/2, h) back to offset, so both bend at half width.
        path.do__7(try__3().if__3().do__4() / 2.0, midY);
        path.do__7(try__3().if__3().do__4(), 0.0);
        path.for__3();
        path.if__4(0.0, offset);
        path.do__7(try__3().if__3().do__4() / 2.0, try__3().if__3().if__3());
        path.do__7(try__3().if__3().do__4(), offset);
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj", 75000.0);
    }

    @Override
    public Object cloneT() {
        return int__5();
    }
}
