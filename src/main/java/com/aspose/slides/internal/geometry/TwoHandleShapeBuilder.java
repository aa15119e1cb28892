/*
 * Builds one closed outline from the bottom-left corner. A quadratic curve rises to (x1, x2),
 * straight edges cross the top edge to the right edge at y4 and come back in to (x3, y_adj), and a
 * second quadratic curve returns to the start. adj1 sets y1, which moves the inner points through
 * a1, y_adj, y3 and y4. adj2 sets dx, which moves x1 and every point built from it.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TwoHandleShapeBuilder extends PresetGeometryBase {
    public TwoHandleShapeBuilder(ShapeContext shapeContext) {
        super(shapeContext);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj1 is held to 1..75000. adj2 is clamped further down, to 0 up to a limit computed from
        // 70000, the width and the shorter side.
        double adj1 = clamp(1.0, getAdjustValues().getValue("adj1"), 75000.0);
        double maxAdjFormula = scaleProduct(70000.0, getShapeContext().getSize().getWidth(), MathHelper.min(
                getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()));
        double adj2 = clamp(0.0, getAdjustValues().getValue("adj2"), maxAdjFormula);
        double y1 = scaleProduct(getShapeContext().getSize().getHeight(), adj1, 100000.0);
        double dx = scaleProduct(
                MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()), adj2,
                100000.0);
        double x1 = offsetBy(getShapeContext().getSize().getWidth(), 0.0, dx);
        double x2 = offsetBy(0.0, MathHelper.min(getShapeContext().getSize().getHeight(),
                getShapeContext().getSize().getWidth()) / 8.0, 0.0);
        // y2 does not depend on size or adjustments. It is the second argument of both
        // scaleByTanAngle calls, so x2_ changes only with the shorter side and a1 only with y1.
        double y2 = scaleProduct(5400000.0, 1.0, 14.0);
        double x2_ = scaleByTanAngle(
                MathHelper.min(getShapeContext().getSize().getHeight(), getShapeContext().getSize().getWidth()) / 8.0,
                y2);
        double x_adj = offsetBy(x1, 0.0, x2_);
        double a1 = scaleByTanAngle(y1, y2);
        double y_adj = offsetBy(x2, y1, 0.0);
        double x3 = offsetBy(x1, a1, 0.0);
        double x4 = offsetBy(x3, x2_, 0.0);
        double y3 = offsetBy(y_adj, MathHelper.min(getShapeContext().getSize().getHeight(),
                getShapeContext().getSize().getWidth()) / 8.0, 0.0);
        double y4 = offsetBy(0.0, scaleProduct(offsetBy(y3, 0.0, 0.0), 1.0, 2.0),
                scaleProduct(getShapeContext().getSize().getHeight(), 1.0, 20.0));
        double y5 = scaleProduct(getShapeContext().getSize().getHeight() / 6.0, 1.0, 1.0);
        double y6 = offsetBy(getShapeContext().getSize().getHeight() / 6.0, y5, 0.0);
        // x5 and x7 are fixed fractions of the width: with width 120, the two quadratic control
        // points sit at x 20 and 30.
        double x5 = getShapeContext().getSize().getWidth() / 6.0;
        double y7 = offsetBy(y_adj, scaleProduct(getShapeContext().getSize().getHeight() / 6.0, 1.0, 2.0), 0.0);
        double x7 = getShapeContext().getSize().getWidth() / 4.0;
        GeometryPath path = new GeometryPath(getShapeContext());
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false,
                true);
        path.moveTo(0.0, getShapeContext().getSize().getHeight());
        // x2 is used here as a y coordinate and is derived only from min(width, height)/8.
        path.quadToPoints(new Point2D2(x5, y6), new Point2D2(x1, x2));
        path.lineTo(x_adj, 0.0);
        // The point on the right edge comes from y4, which combines y3 with a twentieth of the
        // height and so depends on adj1.
        path.lineTo(getShapeContext().getSize().getWidth(), y4);
        path.lineTo(x4, y3);
        path.lineTo(x3, y_adj);
        // The second curve ends at the starting corner (0, height).
        path.quadToPoints(new Point2D2(x7, y7), new Point2D2(0.0, getShapeContext().getSize().getHeight()));
        path.close();
        // The text box is the full box from (0, 0) to (width, height), unaffected by the
        // adjustments.
        path.setTextBounds(new GuideValues(0.0, 0.0, getShapeContext().getSize().getWidth(),
                getShapeContext().getSize().getHeight()));
        return path;
    }

    @Override
    protected void putDefaultAdjustments(GeometryDefaults.AdjustmentValues values) {
        // Defaults are adj1 25000 and adj2 16667.
        values.addValue("adj1", 25000.0);
        values.addValue("adj2", 16667.0);
    }
}
