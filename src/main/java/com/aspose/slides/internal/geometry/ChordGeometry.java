/*
 * Builds a 24-vertex star outline inscribed in the shape's ellipse. Twelve outer tips are spaced
 * 30 degrees apart and touch the box. Twelve inner vertices, offset from the tips by 15 degrees,
 * lie on a smaller ellipse whose size follows the "adj" adjust value. Angles go to the shared
 * trigonometric helpers in 60000ths of a degree, and every coordinate is an offset from the box
 * center. The path starts at the left middle point and walks through the top, right and bottom
 * back to the start, alternating inner and outer vertices. Text is placed in the rectangle whose
 * corners are the inner vertices at 45 degrees.
 */
package com.aspose.slides.internal.geometry;

public class ChordGeometry extends PresetGeometryBase {
    public ChordGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj is kept in 0..50000. At 50000 the inner vertices lie on the outer ellipse, and at 0
        // they all collapse to the center.
        double adj = clamp(0.0D, getAdjustValues().getValue("adj"), 50000.0D);
        // 1800000 and 3600000 are 30 and 60 degrees, which give the horizontal and vertical
        // offsets of the outer tips that are off the axes. For example, width 200 gives outerDx of
        // about 86.6 and outerX1 of about 13.4.
        double outerDx = scaleByCosAngle((double) getContext().getSize().getWidth() / 2.0D, 1800000.0D);
        double outerDy = scaleBySinAngle((double) getContext().getSize().getHeight() / 2.0D, 3600000.0D);
        double outerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx);
        double threeQuarterX = scaleProduct((double) getContext().getSize().getWidth(), 3.0D, 4.0D);
        double outerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx, 0.0D);
        double outerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy);
        double threeQuarterY = scaleProduct((double) getContext().getSize().getHeight(), 3.0D, 4.0D);
        double outerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy, 0.0D);
        // The inner radii are the half axes scaled by adj/50000. With the default 37500 and a 200
        // by 100 box, they are 75 and 37.5.
        double innerRadiusX = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, adj, 50000.0D);
        double innerRadiusY = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, adj, 50000.0D);
        // Inner vertices sit at 15, 45 and 75 degrees from the horizontal in each quadrant. For
        // the 75 radius above, innerDx1 is about 72.4, so innerX1 is about 27.6.
        double innerDx1 = scaleByCosAngle(innerRadiusX, 900000.0D);
        double innerDx2 = scaleByCosAngle(innerRadiusX, 2700000.0D);
        double innerDx3 = scaleByCosAngle(innerRadiusX, 4500000.0D);
        double innerDy1 = scaleBySinAngle(innerRadiusY, 4500000.0D);
        double innerDy2 = scaleBySinAngle(innerRadiusY, 2700000.0D);
        double innerDy3 = scaleBySinAngle(innerRadiusY, 900000.0D);
        double innerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx1);
        double innerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx2);
        double innerX3 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx3);
        double innerX4 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx3, 0.0D);
        double innerX5 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx2, 0.0D);
        double innerX6 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx1, 0.0D);
        double innerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy1);
        double innerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy2);
        double innerY3 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy3);
        double innerY4 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy3, 0.0D);
        double innerY5 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy2, 0.0D);
        double innerY6 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy1, 0.0D);
        offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerRadiusY);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        // Each outer x is paired with the y from the same angle. For example, (outerX1, h/4) is
        // the tip at 150 degrees, since h/2 minus half of h/2 is h/4.
        path.moveTo(0.0D, (double) getContext().getSize().getHeight() / 2.0D);
        path.lineTo(innerX1, innerY3);
        path.lineTo(outerX1, (double) getContext().getSize().getHeight() / 4.0D);
        path.lineTo(innerX2, innerY2);
        path.lineTo((double) getContext().getSize().getWidth() / 4.0D, outerY1);
        path.lineTo(innerX3, innerY1);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, 0.0D);
        path.lineTo(innerX4, innerY1);
        path.lineTo(threeQuarterX, outerY1);
        path.lineTo(innerX5, innerY2);
        path.lineTo(outerX2, (double) getContext().getSize().getHeight() / 4.0D);
        path.lineTo(innerX6, innerY3);
        path.lineTo((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight() / 2.0D);
        path.lineTo(innerX6, innerY4);
        path.lineTo(outerX2, threeQuarterY);
        path.lineTo(innerX5, innerY5);
        path.lineTo(threeQuarterX, outerY2);
        path.lineTo(innerX4, innerY6);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, (double) getContext().getSize().getHeight());
        path.lineTo(innerX3, innerY6);
        path.lineTo((double) getContext().getSize().getWidth() / 4.0D, outerY2);
        path.lineTo(innerX2, innerY5);
        path.lineTo(outerX1, threeQuarterY);
        path.lineTo(innerX1, innerY4);
        path.close();
        // The text bounds come from the inner vertices at 45 degrees, so the text area shrinks and
        // grows with adj.
        path.setTextBounds(new ShapeBounds(innerX2, innerY2, innerX5, innerY5));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues values) {
        values.addValue("adj", 37500.0D);
    }
}
