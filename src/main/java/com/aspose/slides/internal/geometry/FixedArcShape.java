/*
 * Produces a fixed outline of two straight edges joined by curves in a 21600 by 21600 grid. No
 * adjustment affects it, while the text box is scaled from the real width and height.
 */
package com.aspose.slides.internal.geometry;

public class FixedArcShape extends PresetGeometry {
    public FixedArcShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Text bounds are fixed fractions of the extents. On a 21600-wide shape left is 1018 and
        // right 20582, leaving equal 1018 margins, and top and bottom mirror each other the same
        // way.
        double left = multiplyDivide(getContext().getSize().getTopLeft(), 1018.0, 21600.0);
        double right = multiplyDivide(getContext().getSize().getTopLeft(), 20582.0, 21600.0);
        double top = multiplyDivide(getContext().getSize().getSize(), 3163.0, 21600.0);
        double bottom = multiplyDivide(getContext().getSize().getSize(), 18437.0, 21600.0);
        // The outline is drawn in a fixed 21600 x 21600 coordinate space.
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(21600.0, 21600.0, 0, false, true);
        path.moveTo(3475.0, 0.0);
        path.lineTo(18125.0, 0.0);
        path.cubicTo(10800.0, 3475.0, 1.62E07, 1.08E07);
        path.lineTo(3475.0, 21600.0);
        path.cubicTo(10800.0, 3475.0, 5.4E06, 1.08E07);
        path.close();
        path.setTextBounds(new ShapeBounds(left, top, right, bottom));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
    }
}
