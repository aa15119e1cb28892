/*
 * Derives guide values from half the width and height, the square root of 2 and the single
 * adjustment "adj". It then draws one closed path from the left middle point: a cubicTo, two
 * quadratic curves, and two more cubicTo calls before closing. The cubicTo calls and the text
 * bounds use the size alone, so the adjustment only moves the two quadratic curves.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CircleShapeBuilder extends PresetGeometryBase {
    public CircleShapeBuilder(ShapeContext shapeContext) {
        super(shapeContext);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj is limited to 0..200000, and a value outside that range is pulled to the nearer
        // bound before use.
        double adj1 = clamp(0.0, getAdjustValues().getValue("adj"), 200000.0);
        double sqrt2 = MathHelper.sqrt(2.0);
        double sqrt2_rw2 = scaleProduct(getShapeContext().getSize().getWidth() / 2.0, sqrt2, 1.0);
        double sqrt2_rh2 = scaleProduct(getShapeContext().getSize().getHeight() / 2.0, sqrt2, 1.0);
        double x2a1 = scaleProduct(sqrt2_rw2, adj1, 100000.0);
        double y2a1 = scaleProduct(sqrt2_rh2, adj1, 100000.0);
        // val1 and val2 pass the adjusted radii through scaleByCosAngle and scaleBySinAngle with
        // the same constant. val3 and val4 repeat this on the plain half sizes and feed only the
        // text bounds.
        double val1 = scaleByCosAngle(x2a1, 2700000.0);
        double val2 = scaleBySinAngle(y2a1, 2700000.0);
        double rw_adj = offsetBy(getShapeContext().getSize().getWidth() / 2.0, val1, 0.0);
        double rh_adj = offsetBy(getShapeContext().getSize().getHeight() / 2.0, 0.0, val2);
        double rw_adj2 = midpoint(getShapeContext().getSize().getWidth() / 2.0, rw_adj, 2.0);
        double rh_adj2 = midpoint(getShapeContext().getSize().getHeight() / 2.0, rh_adj, 2.0);
        double val3 = scaleByCosAngle(getShapeContext().getSize().getWidth() / 2.0, 2700000.0);
        double val4 = scaleBySinAngle(getShapeContext().getSize().getHeight() / 2.0, 2700000.0);
        double wR_cos45 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, 0.0, val3);
        double wR_sin45 = offsetBy(getShapeContext().getSize().getWidth() / 2.0, val3, 0.0);
        double hR_cos45 = offsetBy(getShapeContext().getSize().getHeight() / 2.0, 0.0, val4);
        double hR_sin45 = offsetBy(getShapeContext().getSize().getHeight() / 2.0, val4, 0.0);
        GeometryPath path = new GeometryPath(getShapeContext());
        path.addSegment(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight(), 0, false,
                true);
        path.moveTo(0.0, getShapeContext().getSize().getHeight() / 2.0);
        path.cubicTo(getShapeContext().getSize().getHeight() / 2.0, getShapeContext().getSize().getWidth() / 2.0,
                10800000.0, 5400000.0);
        // The first quadratic curve has its control point on the top edge at x rw_adj2 and ends at
        // (rw_adj, rh_adj). The second has its control point on the right edge at y rh_adj2 and
        // ends at the right middle point.
        path.quadToPoints(new Point2D2(rw_adj2, 0.0), new Point2D2(rw_adj, rh_adj));
        path.quadToPoints(new Point2D2(getShapeContext().getSize().getWidth(), rh_adj2),
                new Point2D2(getShapeContext().getSize().getWidth(), getShapeContext().getSize().getHeight() / 2.0));
        path.cubicTo(getShapeContext().getSize().getHeight() / 2.0, getShapeContext().getSize().getWidth() / 2.0, 0.0,
                5400000.0);
        path.cubicTo(getShapeContext().getSize().getHeight() / 2.0, getShapeContext().getSize().getWidth() / 2.0,
                5400000.0, 5400000.0);
        path.close();
        // Text bounds come only from the size-based guides val3 and val4, so changing adj never
        // moves the text box.
        path.setTextBounds(new GuideValues(wR_cos45, hR_cos45, wR_sin45, hR_sin45));
        return path;
    }

    @Override
    protected void putDefaultAdjustments(GeometryDefaults.AdjustmentValues values) {
        // Default adj is 100000, the middle of its 0..200000 clamp range.
        values.addValue("adj", 100000.0);
    }
}
