/*
 * Builds one closed path from the shape size: four cubicTo calls starting at (size X / 2, size Y),
 * then straight lines to the right edge, plus text bounds centred on the shape. The curve
 * arguments use half the size and fixed constants, except the last call, which takes phi from
 * angleOf on the size. configure ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class QuadrantGeometry extends PresetGeometryBase {
    public QuadrantGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // cosVal and sinVal take half of X and half of Y through scaleByCosAngle and
        // scaleBySinAngle with the same constant, and set how far the text bounds sit from the
        // centre.
        double cosVal = scaleByCosAngle(
                getContext().getSize().getX() / 2, 2.7e6);

        double sinVal = scaleBySinAngle(
                getContext().getSize().getY() / 2, 2.7e6);

        // minusX1 and minusX2 call offsetBy on the horizontal centre with cosVal in swapped
        // positions; minusY1 and minusY2 do the same vertically with sinVal, and the four feed the
        // text bounds as X1, Y1, X2, Y2.
        double minusX1 = offsetBy(
                getContext().getSize().getX() / 2, 0, cosVal);

        double minusX2 = offsetBy(
                getContext().getSize().getX() / 2, cosVal, 0);

        double minusY1 = offsetBy(
                getContext().getSize().getY() / 2, 0, sinVal);

        double minusY2 = offsetBy(
                getContext().getSize().getY() / 2, sinVal, 0);

        // phi depends on both size components, so swAng, unlike the other curve constants, changes
        // with the shape's proportions.
        double phi = angleOf(
                getContext().getSize().getX(), getContext().getSize().getY());

        double wR = 5.4e6;
        double hR = 5.4e6;
        double stAng = 0;
        double swAng = phi;
        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(getContext().getSize().getX(), getContext().getSize().getY(),
                0, false, true);
        gp.moveTo(getContext().getSize().getX() / 2, getContext().getSize().getY());
        // The first three cubicTo calls pass the same first two values and a third argument of wR,
        // 2 * wR and 3 * wR.
        gp.cubicTo(getContext().getSize().getY() / 2, getContext().getSize().getX() / 2, wR, hR);
        gp.cubicTo(getContext().getSize().getY() / 2, getContext().getSize().getX() / 2, 2 * wR, hR);
        gp.cubicTo(getContext().getSize().getY() / 2, getContext().getSize().getX() / 2, 3 * wR, hR);
        gp.cubicTo(getContext().getSize().getY() / 2, getContext().getSize().getX() / 2, stAng, swAng);
        // minusY2 is also the height at which the path meets the right edge before dropping to
        // (size X, size Y) and closing.
        gp.lineTo(getContext().getSize().getX(), minusY2);
        gp.lineTo(getContext().getSize().getX(), getContext().getSize().getY());
        gp.close();
        gp.setTextBounds(new ShapeBounds(
                minusX1,
                minusY1,
                minusX2,
                minusY2
        ));
        return gp;
    }
}
