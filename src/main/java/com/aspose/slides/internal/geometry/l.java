/*
 * Draws two three-point polylines, each started by for__3, from one "adj" adjustment with default
 * 25000. Compared with k, the bends point the other way and the bounds are lower. do__8 returns 5.
 * int__5 and cloneT both return a new instance carrying only "adj".
 */
package com.aspose.slides.internal.geometry;

public class l extends hn {
    @Override
    public int do__8() {
        return 5;
    }

    @Override
    public hd int__5() {
        l copy = new l();
        copy.if__3().do__5("adj", if__3().do__4("adj"));
        return copy;
    }

    @Override
    public t new__4() {
        // Here adj is bounded by do__4 between 0 and 50000, not 50000 to 100000 as in k, before
        // scaling by the height.
        double offset = if__4(do__4(0.0, if__3().do__4("adj"), 50000.0), try__3().if__3().if__3(), 100000.0);
        // midY reverses the argument order used for midY in k, placing 0 first and the height
        // second.
        double midY = for__4(0.0, try__3().if__3().if__3(), offset);
        t path = new t(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.for__3();
        path.if__4(0.0, offset);
        // The first polyline peaks at (w/2, 0) with both ends at offset. The second has both ends
        // at the full height and its middle at midY.
        path.do__7(try__3().if__3().do__4() / 2.0, 0.0);
        path.do__7(try__3().if__3().do__4(), offset);
        path.for__3();
        path.if__4(0.0, try__3().if__3().if__3());
        path.do__7(try__3().if__3().do__4() / 2.0, midY);
        path.do__7(try__3().if__3().do__4(), try__3().if__3().if__3());
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj", 25000.0);
    }

    @Override
    public Object cloneT() {
        return int__5();
    }
}
