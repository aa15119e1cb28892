/*
 * Builds one closed polygon with three arrowheads, with tips at (0, y4) pointing left, at (half
 * width, 0) pointing up, and at (width, y4) pointing right. A horizontal shaft and a vertical
 * shaft centred on half the width join them. The same three clamped adjustments set head width,
 * shaft width and head length. Text lies in the horizontal shaft between il and ir, mirrored about
 * the centre.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TripleAdjustCurveShape extends PresetGeometry {
    public TripleAdjustCurveShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Clamp the adjustments so the arrow parts stay within the shape.
        double a2 = pin(0.0, getAdjustments().getValue("adj2"), 50000.0);
        double maxAdj1 = multiplyDivide(a2, 2.0, 1.0);
        double a1 = pin(0.0, getAdjustments().getValue("adj1"), maxAdj1);
        // Halving the room left after 2·a2 gives x1 at most min/2 − dx2, so the left head ends no
        // later than x2, the up head's left edge, and by symmetry x6 is at least x5. Capping a1 at
        // 2·a2 also keeps dx3 at or below dx2, so the vertical shaft is never wider than its head.
        double maxAdj3 = multiplyDivide(addSubtract(100000.0, 0.0, maxAdj1), 1.0, 2.0);
        double a3 = pin(0.0, getAdjustments().getValue("adj3"), maxAdj3);
        double x1 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a3, 100000.0);
        double dx2 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a2, 100000.0);
        double x2 = addSubtract(getContext().getSize().getTopLeft() / 2.0, 0.0, dx2);
        double x5 = addSubtract(getContext().getSize().getTopLeft() / 2.0, dx2, 0.0);
        double dx3 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a1, 200000.0);
        double x3 = addSubtract(getContext().getSize().getTopLeft() / 2.0, 0.0, dx3);
        double x4 = addSubtract(getContext().getSize().getTopLeft() / 2.0, dx3, 0.0);
        double x6 = addSubtract(getContext().getSize().getTopLeft(), 0.0, x1);
        double dy2 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a2, 50000.0);
        double y2 = addSubtract(getContext().getSize().getSize(), 0.0, dy2);
        double y4 = addSubtract(getContext().getSize().getSize(), 0.0, dx2);
        double y3 = addSubtract(y4, 0.0, dx3);
        double y5 = addSubtract(y4, dx3, 0.0);
        // With defaults on a 400 by 400 shape, x1 is 100, dx2 100 and dx3 50, so the shaft runs
        // from x 150 to 250. y4 is 300 and the horizontal shaft runs from y 250 to 350. il is
        // 50·100/100 = 50 and ir is 350, so the text bounds are (50, 250, 350, 350).
        double il = multiplyDivide(dx3, x1, dx2);
        double ir = addSubtract(getContext().getSize().getTopLeft(), 0.0, il);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, true);
        path.moveTo(0.0, y4);
        path.lineTo(x1, y2);
        path.lineTo(x1, y3);
        path.lineTo(x3, y3);
        path.lineTo(x3, x1);
        path.lineTo(x2, x1);
        path.lineTo(getContext().getSize().getTopLeft() / 2.0, 0.0);
        path.lineTo(x5, x1);
        path.lineTo(x4, x1);
        path.lineTo(x4, y3);
        path.lineTo(x6, y3);
        path.lineTo(x6, y2);
        path.lineTo(getContext().getSize().getTopLeft(), y4);
        path.lineTo(x6, getContext().getSize().getSize());
        path.lineTo(x6, y5);
        path.lineTo(x1, y5);
        path.lineTo(x1, getContext().getSize().getSize());
        path.close();
        path.setTextBounds(new ShapeBounds(il, y3, ir, y5));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
        adjustments.addValue("adj1", 25000.0);
        adjustments.addValue("adj2", 25000.0);
        adjustments.addValue("adj3", 25000.0);
    }
}
