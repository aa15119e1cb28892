/*
 * Draws two arcs, an outer one on the frame's half width and height and an inner one on radii
 * scaled down by "adj2". Both share the start angle from "adj1" and the same sweep. do__8 returns
 * 15. int__5 and cloneT return a new instance with both adj1 and adj2 copied. Each arc starts with
 * for__3 and if__4 at a point found through for__5, if__5, try__2 and case__3.
 */
package com.aspose.slides.internal.geometry;

public class n extends hn {
    @Override
    public int do__8() {
        return 15;
    }

    @Override
    public hd int__5() {
        n copy = new n();
        copy.if__3().do__5("adj1", if__3().do__4("adj1"));
        copy.if__3().do__5("adj2", if__3().do__4("adj2"));
        return copy;
    }

    @Override
    public t new__4() {
        double startAngle = do__4(0.0, if__3().do__4("adj1"), 2.1599999E07);
        double angleMinusHalf = for__4(startAngle, 0.0, 1.08E07);
        double halfMinusAngle = for__4(1.08E07, 0.0, startAngle);
        // The sweep is chosen by two nested new__3 calls, one on angleMinusHalf and one on
        // halfMinusAngle, with 1.0799999E07 as a limit. The result is then scaled by 2/1 through
        // if__4, so both arcs cover the same derived span.
        double sweepAngle = if__4(new__3(angleMinusHalf, for__4(2.16E07, 0.0, startAngle),
                new__3(halfMinusAngle, halfMinusAngle, 1.0799999E07)), 2.0, 1.0);
        double outerW = for__5(try__3().if__3().do__4() / 2.0, startAngle);
        double outerH = if__5(try__3().if__3().if__3() / 2.0, startAngle);
        double outerDx = try__2(try__3().if__3().do__4() / 2.0, outerH, outerW);
        double outerDy = case__3(try__3().if__3().if__3() / 2.0, outerH, outerW);
        double outerX = for__4(try__3().if__3().do__4() / 2.0, outerDx, 0.0);
        double outerY = for__4(try__3().if__3().if__3() / 2.0, outerDy, 0.0);
        // adj2 is bounded to 0..99000, then scaled by 1/100000. Capping below 100000 keeps
        // thickness under 1, so the inner radii stay below the outer ones.
        double thickness = if__4(do__4(0.0, if__3().do__4("adj2"), 99000.0), 1.0, 100000.0);
        double innerRx = if__4(try__3().if__3().do__4() / 2.0, thickness, 1.0);
        double innerRy = if__4(try__3().if__3().if__3() / 2.0, thickness, 1.0);
        // The inner point repeats the outer point's steps with innerRx and innerRy in place of the
        // half width and half height.
        double innerW = for__5(innerRx, startAngle);
        double innerH = if__5(innerRy, startAngle);
        double innerDx = try__2(innerRx, innerH, innerW);
        double innerDy = case__3(innerRy, innerH, innerW);
        double innerX = for__4(try__3().if__3().do__4() / 2.0, innerDx, 0.0);
        double innerY = for__4(try__3().if__3().if__3() / 2.0, innerDy, 0.0);
        t path = new t(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.for__3();
        path.if__4(outerX, outerY);
        path.do__4(try__3().if__3().if__3() / 2.0, try__3().if__3().do__4() / 2.0, startAngle, sweepAngle);
        path.for__3();
        path.if__4(innerX, innerY);
        // The inner arc keeps the outer call's argument order, y radius first then x radius.
        path.do__4(innerRy, innerRx, startAngle, sweepAngle);
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj1", 1.08E07);
        adjustments.if__3("adj2", 50000.0);
    }

    @Override
    public Object cloneT() {
        return int__5();
    }
}
