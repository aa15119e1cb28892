/*
 * Draws a single arc on the frame's half width and half height. Its start angle comes from one
 * "adj" adjustment bounded to 0..2.1599999E07, defaulting to 1.08E07. The sweep uses the same
 * nested new__3 rule as n, scaled by 2/1. do__8 returns 11. int__5 and cloneT return a new
 * instance with "adj" copied.
 */
package com.aspose.slides.internal.geometry;

public class o extends d2 {
    @Override
    public int do__8() {
        return 11;
    }

    @Override
    public hd int__5() {
        o copy = new o();
        copy.if__3().do__5("adj", if__3().do__4("adj"));
        return copy;
    }

    @Override
    public t new__4() {
        double startAngle = do__4(0.0, if__3().do__4("adj"), 2.1599999E07);
        double angleMinusHalf = for__4(startAngle, 0.0, 1.08E07);
        double halfMinusAngle = for__4(1.08E07, 0.0, startAngle);
        double sweepAngle = if__4(new__3(angleMinusHalf, for__4(2.16E07, 0.0, startAngle),
                new__3(halfMinusAngle, halfMinusAngle, 1.0799999E07)), 2.0, 1.0);
        // startW and startH are given adj as read, not the bounded startAngle that the arc call
        // uses. n, by contrast, passes the bounded angle here.
        double startW = for__5(try__3().if__3().do__4() / 2.0, if__3().do__4("adj"));
        double startH = if__5(try__3().if__3().if__3() / 2.0, if__3().do__4("adj"));
        double startDx = try__2(try__3().if__3().do__4() / 2.0, startH, startW);
        double startDy = case__3(try__3().if__3().if__3() / 2.0, startH, startW);
        double startX = for__4(try__3().if__3().do__4() / 2.0, startDx, 0.0);
        double startY = for__4(try__3().if__3().if__3() / 2.0, startDy, 0.0);
        t path = new t(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.for__3();
        path.if__4(startX, startY);
        // for__3 and if__4 place the start point before do__4 draws the arc. The radii go in
        // y-then-x order with the same startAngle and sweepAngle.
        path.do__4(try__3().if__3().if__3() / 2.0, try__3().if__3().do__4() / 2.0, startAngle, sweepAngle);
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj", 1.08E07);
    }

    @Override
    public Object cloneT() {
        return int__5();
    }
}
