/*
 * Builds one closed polygon with two arrowheads: one points left with its tip at (0, y4), the
 * other points up with its tip at (x4, 0). Their shafts meet in a square around (x4, y4). Three
 * adjustments, clamped against each other, set head width (adj2), shaft width (adj1) and head
 * length (adj3), and text sits in the horizontal shaft.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TripleAdjustCurveAltShape extends PresetGeometry {

    public TripleAdjustCurveAltShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Clamp the adjustments so the arrow parts stay within the shape.
        double a2 = pin(0.0, getAdjustments().getValue("adj2"), 50000.0);
        double maxAdj1 = multiplyDivide(a2, 2.0, 1.0);
        // Capping a1 at twice a2 keeps dx3 at or below dx4, so the shaft's far edge x5 = x4 + dx3
        // stays within the width. Capping a3 at 100000 − 2·a2 keeps x1 at or below min − dx2, so
        // each head ends before x2 and y2.
        double a1 = pin(0.0, getAdjustments().getValue("adj1"), maxAdj1);
        double maxAdj3 = addSubtract(100000.0, 0.0, maxAdj1);
        double a3 = pin(0.0, getAdjustments().getValue("adj3"), maxAdj3);
        double x1 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a3, 100000.0);
        double dx2 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a2, 50000.0);
        double x2 = addSubtract(getContext().getSize().getTopLeft(), 0.0, dx2);
        double y2 = addSubtract(getContext().getSize().getSize(), 0.0, dx2);
        double dx4 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a2, 100000.0);
        double x4 = addSubtract(getContext().getSize().getTopLeft(), 0.0, dx4);
        double y4 = addSubtract(getContext().getSize().getSize(), 0.0, dx4);
        double dx3 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a1, 200000.0);
        double x3 = addSubtract(x4, 0.0, dx3);
        double x5 = addSubtract(x4, dx3, 0.0);
        double y3 = addSubtract(y4, 0.0, dx3);
        double y5 = addSubtract(y4, dx3, 0.0);
        // With all defaults on a 400 by 400 shape, x1 is 100, dx2 200, dx4 100, x4 and y4 300, and
        // dx3 50, so the shaft runs from 250 to 350. Then il = 50·100/100 = 50, and the text
        // bounds are (50, 250, 300, 350).
        double il = multiplyDivide(dx3, x1, dx4);
        addDivide(x1, x5, 2.0);
        addDivide(x1, y5, 2.0);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, true);
        path.moveTo(0.0, y4);
        path.lineTo(x1, y2);
        path.lineTo(x1, y3);
        path.lineTo(x3, y3);
        path.lineTo(x3, x1);
        path.lineTo(x2, x1);
        path.lineTo(x4, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), x1);
        path.lineTo(x5, x1);
        path.lineTo(x5, y5);
        path.lineTo(x1, y5);
        path.lineTo(x1, getContext().getSize().getSize());
        path.close();
        path.setTextBounds(new ShapeBounds(il, y3, x4, y5));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
        adjustments.addValue("adj1", 25000.0);
        adjustments.addValue("adj2", 25000.0);
        adjustments.addValue("adj3", 25000.0);
    }
}
