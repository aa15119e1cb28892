/*
 * Builds a framed figure from the shape size: the outer rectangle, a closed curve starting at the
 * horizontal centre, a smaller curve and a ten-vertex outline. These pieces are spread over
 * segments opened with third arguments 0, 1, 3 and 5. All offsets come from the shorter side:
 * cosVal sets the large curve and the centre offsets, and p sets the smaller pieces through fixed
 * argument pairs. Two constants feed every cubicTo. configure ignores adjustment values, so only
 * the size matters.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;
import com.aspose.slides.ms.System.MathHelper;

public class FrameGeometry4 extends PresetGeometryBase {
    public FrameGeometry4(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // Taking the minimum of Y and X makes every later offset follow the shorter side, and the
        // same value is used on both axes.
        double cosVal = scaleProduct(
                MathHelper.min(
                        getContext().getSize().getY(),
                        getContext().getSize().getX()
                ), 3, 8);

        // gdlVal is the vertical centre shifted through offsetBy by cosVal and is the start height
        // of the large curve; gdlVal2 is the matching horizontal base for the outline's columns.
        double gdlVal = offsetBy(
                getContext().getSize().getY() / 2, 0, cosVal);

        double gdlVal2 = offsetBy(
                getContext().getSize().getX() / 2, 0, cosVal);

        // p comes from the same minimum as cosVal but with the pair 3 and 4 instead of 3 and 8.
        double p = scaleProduct(
                MathHelper.min(
                        getContext().getSize().getY(),
                        getContext().getSize().getX()
                ), 3, 4);

        // Read as fractions over 32, the argument pairs for plus1 to plus8 are 1, 10, 12, 13, 19,
        // 22, 26 and 28 in order.
        double plus1 = scaleProduct(p, 1, 32);
        double plus2 = scaleProduct(p, 5, 16);
        double plus3 = scaleProduct(p, 3, 8);
        double plus4 = scaleProduct(p, 13, 32);
        double plus5 = scaleProduct(p, 19, 32);
        double plus6 = scaleProduct(p, 11, 16);
        double plus7 = scaleProduct(p, 13, 16);
        double plus8 = scaleProduct(p, 7, 8);

        // minus8 to minus12 are rows offset from gdlVal: minus8 starts the small curve, and minus9
        // to minus12 are the four rows the outline steps through.
        double minus8 = offsetBy(gdlVal, plus1, 0);
        double minus9 = offsetBy(gdlVal, plus2, 0);
        double minus10 = offsetBy(gdlVal, plus3, 0);
        double minus11 = offsetBy(gdlVal, plus7, 0);
        double minus12 = offsetBy(gdlVal, plus8, 0);

        // minus13 to minus16 are the outline's four columns, offset from gdlVal2; plus1, plus3,
        // plus7 and plus8 are used only for rows and plus4 to plus6 only for columns, while plus2
        // serves both.
        double minus13 = offsetBy(gdlVal2, plus2, 0);
        double minus14 = offsetBy(gdlVal2, plus4, 0);
        double minus15 = offsetBy(gdlVal2, plus5, 0);
        double minus16 = offsetBy(gdlVal2, plus6, 0);

        // plus17 (pair 3 and 32) replaces cosVal as the first two cubicTo arguments of the small
        // curve.
        double plus17 = scaleProduct(p, 3, 32);
        // These two constants do not depend on the size and are passed as the last two arguments
        // of every cubicTo call in this path.
        double at2wR = 1.62e7;
        double at2hR = 2.16e7;

        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                0, false, false);
        gp.moveTo(0, 0);
        gp.lineTo(getContext().getSize().getX(), 0);
        gp.lineTo(getContext().getSize().getX(), getContext().getSize().getY());
        gp.lineTo(0, getContext().getSize().getY());
        gp.close();

        gp.moveTo(getContext().getSize().getX() / 2, gdlVal);
        // The large curve begins at (size X / 2, gdlVal) and is closed straight away, forming its
        // own figure within the first segment.
        gp.cubicTo(cosVal, cosVal, at2wR, at2hR);
        gp.close();

        // Segment 1 repeats the large curve, then adds the small curve and the outline traced in
        // one direction.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                1, false, false);
        gp.moveTo(getContext().getSize().getX() / 2, gdlVal);
        gp.cubicTo(cosVal, cosVal, at2wR, at2hR);
        gp.close();

        gp.moveTo(getContext().getSize().getX() / 2, minus8);
        gp.cubicTo(plus17, plus17, at2wR, at2hR);
        // The outline visits columns minus13 to minus16 and rows minus9 to minus12 in a stepped
        // order, ten vertices before close.
        gp.moveTo(minus13, minus9);
        gp.lineTo(minus13, minus10);
        gp.lineTo(minus14, minus10);
        gp.lineTo(minus14, minus11);
        gp.lineTo(minus13, minus11);
        gp.lineTo(minus13, minus12);
        gp.lineTo(minus16, minus12);
        gp.lineTo(minus16, minus11);
        gp.lineTo(minus15, minus11);
        gp.lineTo(minus15, minus9);
        gp.close();

        // The segment opened with 3 holds the small curve and the same ten vertices in reverse
        // order, starting again at (minus13, minus9).
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                3, false, false);
        gp.moveTo(getContext().getSize().getX() / 2, minus8);
        gp.cubicTo(plus17, plus17, at2wR, at2hR);
        gp.moveTo(minus13, minus9);
        gp.lineTo(minus15, minus9);
        gp.lineTo(minus15, minus11);
        gp.lineTo(minus16, minus11);
        gp.lineTo(minus16, minus12);
        gp.lineTo(minus13, minus12);
        gp.lineTo(minus13, minus11);
        gp.lineTo(minus14, minus11);
        gp.lineTo(minus14, minus10);
        gp.lineTo(minus13, minus10);
        gp.close();

        // This segment repeats the large curve, the small curve and the reversed outline, so edits
        // to any of these pieces must be copied into every segment that repeats them.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                5, false, true);
        gp.moveTo(getContext().getSize().getX() / 2, gdlVal);
        gp.cubicTo(cosVal, cosVal, at2wR, at2hR);
        gp.close();

        gp.moveTo(getContext().getSize().getX() / 2, minus8);
        gp.cubicTo(plus17, plus17, at2wR, at2hR);
        gp.moveTo(minus13, minus9);
        gp.lineTo(minus15, minus9);
        gp.lineTo(minus15, minus11);
        gp.lineTo(minus16, minus11);
        gp.lineTo(minus16, minus12);
        gp.lineTo(minus13, minus12);
        gp.lineTo(minus13, minus11);
        gp.lineTo(minus14, minus11);
        gp.lineTo(minus14, minus10);
        gp.lineTo(minus13, minus10);
        gp.close();

        // The final segment retraces the outer rectangle, as the first one did.
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                5, false, true);
        gp.moveTo(0, 0);
        gp.lineTo(getContext().getSize().getX(), 0);
        gp.lineTo(getContext().getSize().getX(), getContext().getSize().getY());
        gp.lineTo(0, getContext().getSize().getY());
        gp.close();

        // Text bounds cover the whole size from (0,0).
        gp.setTextBounds(new ShapeBounds(0, 0, getContext().getSize().getX(), getContext().getSize().getY()));

        return gp;
    }
}
