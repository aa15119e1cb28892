/*
 * Builds a single arc whose start and end angles come from "adj1" and "adj2", each bounded by
 * do__4 to 0..2.1599999E07. The start point on the ellipse is worked out from the half width, the
 * half height and the start angle through for__5, if__5, try__2 and case__3. The end point is
 * worked out the same way but only feeds calls whose results are discarded. The text box depends
 * on the frame alone.
 */
package com.aspose.slides.internal.geometry;

public class m extends ed {
    public m(hi format) {
        super(format);
    }

    @Override
    public al do__9() {
        double startAngle = do__4(0.0, if__3().do__4("adj1"), 2.1599999E07);
        double endAngle = do__4(0.0, if__3().do__4("adj2"), 2.1599999E07);
        double angleDiff = for__4(endAngle, 0.0, startAngle);
        // new__3 picks between angleDiff itself and angleDiff combined with 2.16E07 through
        // for__4. The second form covers differences on the other side of new__3's test, such as
        // an end angle below the start angle.
        double sweepAngle = new__3(angleDiff, angleDiff, for__4(angleDiff, 2.16E07, 0.0));
        double startW = for__5(try__3().if__3().do__4() / 2.0, startAngle);
        double startH = if__5(try__3().if__3().if__3() / 2.0, startAngle);
        double startDx = try__2(try__3().if__3().do__4() / 2.0, startH, startW);
        double startDy = case__3(try__3().if__3().if__3() / 2.0, startH, startW);
        double endW = for__5(try__3().if__3().do__4() / 2.0, endAngle);
        double endH = if__5(try__3().if__3().if__3() / 2.0, endAngle);
        double endDx = try__2(try__3().if__3().do__4() / 2.0, endH, endW);
        double endDy = case__3(try__3().if__3().if__3() / 2.0, endH, endW);
        // Only startX and startY reach the path; endX and endY are computed but never drawn.
        double startX = for__4(try__3().if__3().do__4() / 2.0, startDx, 0.0);
        double startY = for__4(try__3().if__3().if__3() / 2.0, startDy, 0.0);
        double endX = for__4(try__3().if__3().do__4() / 2.0, endDx, 0.0);
        double endY = for__4(try__3().if__3().if__3() / 2.0, endDy, 0.0);
        // Results of the next three calls are not used.
        int__3(startX, endX, 2.0);
        int__3(startY, endY, 2.0);
        for__4(startAngle, if__4(sweepAngle, 1.0, 2.0), 1.08E07);
        // The text box uses the fixed angle 2.7E06, not the adjustments, so it stays put however
        // the arc changes. Here if__5 gives the x inset and for__5 the y inset, the reverse of how
        // they pair with width and height for the start point.
        double insetX = if__5(try__3().if__3().do__4() / 2.0, 2.7E06);
        double insetY = for__5(try__3().if__3().if__3() / 2.0, 2.7E06);
        double textLeft = for__4(try__3().if__3().do__4() / 2.0, 0.0, insetX);
        double textRight = for__4(try__3().if__3().do__4() / 2.0, insetX, 0.0);
        double textTop = for__4(try__3().if__3().if__3() / 2.0, 0.0, insetY);
        double textBottom = for__4(try__3().if__3().if__3() / 2.0, insetY, 0.0);
        al path = new al(try__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.new__4(startX, startY);
        // do__11 gets half the height before half the width, the same order n and o use for their
        // arc calls.
        path.do__11(try__3().if__3().if__3() / 2.0, try__3().if__3().do__4() / 2.0, startAngle, sweepAngle);
        path.new__5();
        path.do__9(new bb(textLeft, textTop, textRight, textBottom));
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj1", 2.7E06);
        adjustments.if__3("adj2", 1.62E07);
    }
}
