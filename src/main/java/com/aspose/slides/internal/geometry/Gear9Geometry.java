/*
 * Builds a 20-vertex star outline in which ten outer tips and ten inner vertices alternate. The
 * tips sit at the top and bottom centers, and inner vertices sit on the horizontal center line.
 * Two adjust values drive the shape: "adj" sets the inner radius as a fraction of the outer one,
 * and "hf" stretches the horizontal outer radius relative to the half width. The fixed multipliers
 * are fractions in 100000ths applied to those radii, and every point is an offset from the box
 * center. The text area is the rectangle spanned by four of the inner vertices.
 */
package com.aspose.slides.internal.geometry;

public class Gear9Geometry extends PresetGeometryBase {
    public Gear9Geometry(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj is clamped to 0..50000, while hf is read without any clamp.
        double adj = clamp(0.0D, getAdjustValues().getValue("adj"), 50000.0D);
        // The horizontal outer radius is half the width times hf/100000. With the default 105146
        // and width 200 it is about 105.15, and outerDx1 is 105.15 × 0.95106, about 100, so
        // outerX1 lands at about 0.
        double outerRadiusX = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, getAdjustValues().getValue("hf"), 100000.0D);
        double outerDx1 = scaleProduct(outerRadiusX, 95106.0D, 100000.0D);
        double outerDx2 = scaleProduct(outerRadiusX, 58779.0D, 100000.0D);
        double outerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx1);
        double outerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx2);
        double outerX3 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx2, 0.0D);
        double outerX4 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx1, 0.0D);
        // The vertical offsets use the plain half height, not hf, so only the horizontal extent is
        // stretched.
        double outerDy1 = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, 80902.0D, 100000.0D);
        double outerDy2 = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, 30902.0D, 100000.0D);
        double outerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy1);
        double outerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy2);
        double outerY3 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy2, 0.0D);
        double outerY4 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy1, 0.0D);
        // The inner x radius scales the hf-stretched radius, while the inner y radius scales the
        // half height. For example, the default adj 42533 with width 200 gives about 105.15 ×
        // 0.85066, which is roughly 89.44.
        double innerRadiusX = scaleProduct(outerRadiusX, adj, 50000.0D);
        double innerRadiusY = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, adj, 50000.0D);
        double innerDx1 = scaleProduct(innerRadiusX, 80902.0D, 100000.0D);
        double innerDx2 = scaleProduct(innerRadiusX, 30902.0D, 100000.0D);
        double innerDy1 = scaleProduct(innerRadiusY, 95106.0D, 100000.0D);
        double innerDy2 = scaleProduct(innerRadiusY, 58779.0D, 100000.0D);
        // The two inner points on the center line use the full inner x radius, so with the numbers
        // above innerLeft is about 10.56 and innerRight about 189.44.
        double innerLeft = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerRadiusX);
        double innerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx1);
        double innerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx2);
        double innerX3 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx2, 0.0D);
        double innerX4 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx1, 0.0D);
        double innerRight = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerRadiusX, 0.0D);
        double innerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy1);
        double innerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy2);
        double innerY3 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy2, 0.0D);
        double innerY4 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy1, 0.0D);
        offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerRadiusY);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        // The walk goes from the upper-left tip over the top, the right side and the bottom, and
        // closes at the inner vertex on the left center line.
        path.moveTo(outerX1, outerY2);
        path.lineTo(innerX1, innerY2);
        path.lineTo(outerX2, outerY1);
        path.lineTo(innerX2, innerY1);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, 0.0D);
        path.lineTo(innerX3, innerY1);
        path.lineTo(outerX3, outerY1);
        path.lineTo(innerX4, innerY2);
        path.lineTo(outerX4, outerY2);
        path.lineTo(innerRight, (double) getContext().getSize().getHeight() / 2.0D);
        path.lineTo(outerX4, outerY3);
        path.lineTo(innerX4, innerY3);
        path.lineTo(outerX3, outerY4);
        path.lineTo(innerX3, innerY4);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, (double) getContext().getSize().getHeight());
        path.lineTo(innerX2, innerY4);
        path.lineTo(outerX2, outerY4);
        path.lineTo(innerX1, innerY3);
        path.lineTo(outerX1, outerY3);
        path.lineTo(innerLeft, (double) getContext().getSize().getHeight() / 2.0D);
        path.close();
        // The text rectangle is bounded by the outermost inner x values and the inner y values
        // nearest the center, so it scales with adj.
        path.setTextBounds(new ShapeBounds(innerX1, innerY2, innerX4, innerY3));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues values) {
        values.addValue("adj", 42533.0D);
        values.addValue("hf", 105146.0D);
    }
}
