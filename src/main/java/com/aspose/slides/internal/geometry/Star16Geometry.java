/*
 * Builds a 32-vertex star outline with sixteen outer tips on the shape's ellipse and sixteen inner
 * vertices on a smaller ellipse sized by the "adj" adjust value. The fixed multipliers are
 * fractions in 100000ths of the half axes, so every coordinate is the box center plus or minus a
 * scaled radius. The path walks from the left middle point across the top, the right side and the
 * bottom, alternating inner and outer vertices, and closes there. Text is placed in a rectangle
 * taken from the inner ellipse at 45 degrees.
 */
package com.aspose.slides.internal.geometry;

public class Star16Geometry extends PresetGeometryBase {
    public Star16Geometry(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj is clamped to 0..50000. At 50000 the inner ellipse lies on the outer one, and at 0
        // every inner vertex collapses to the center.
        double adj = clamp(0.0D, getAdjustValues().getValue("adj"), 50000.0D);
        // Three outer offsets per axis serve both sides of the center. With width 200, outerDx1 is
        // 100 × 0.92388 = 92.388, so outerX1 is 7.612 and outerX6 is 192.612.
        double outerDx1 = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, 92388.0D, 100000.0D);
        double outerDx2 = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, 70711.0D, 100000.0D);
        double outerDx3 = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, 38268.0D, 100000.0D);
        double outerDy1 = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, 92388.0D, 100000.0D);
        double outerDy2 = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, 70711.0D, 100000.0D);
        double outerDy3 = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, 38268.0D, 100000.0D);
        double outerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx1);
        double outerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx2);
        double outerX3 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, outerDx3);
        double outerX4 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx3, 0.0D);
        double outerX5 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx2, 0.0D);
        double outerX6 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, outerDx1, 0.0D);
        double outerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy1);
        double outerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy2);
        double outerY3 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, outerDy3);
        double outerY4 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy3, 0.0D);
        double outerY5 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy2, 0.0D);
        double outerY6 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, outerDy1, 0.0D);
        // The inner radii are the half axes times adj/50000. The default 37500 with a 200 by 100
        // box gives 75 and 37.5.
        double innerRadiusX = scaleProduct((double) getContext().getSize().getWidth() / 2.0D, adj, 50000.0D);
        double innerRadiusY = scaleProduct((double) getContext().getSize().getHeight() / 2.0D, adj, 50000.0D);
        // Four inner offsets per axis give eight distinct x and eight distinct y values. For the
        // 75 radius, innerDx1 is about 73.56, so innerX1 is about 26.44 and innerX8 about 173.56.
        double innerDx1 = scaleProduct(innerRadiusX, 98079.0D, 100000.0D);
        double innerDx2 = scaleProduct(innerRadiusX, 83147.0D, 100000.0D);
        double innerDx3 = scaleProduct(innerRadiusX, 55557.0D, 100000.0D);
        double innerDx4 = scaleProduct(innerRadiusX, 19509.0D, 100000.0D);
        double innerDy1 = scaleProduct(innerRadiusY, 98079.0D, 100000.0D);
        double innerDy2 = scaleProduct(innerRadiusY, 83147.0D, 100000.0D);
        double innerDy3 = scaleProduct(innerRadiusY, 55557.0D, 100000.0D);
        double innerDy4 = scaleProduct(innerRadiusY, 19509.0D, 100000.0D);
        // The suffixes increase from left to right for x and from top to bottom for y, because the
        // subtracted offsets shrink and the added ones grow.
        double innerX1 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx1);
        double innerX2 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx2);
        double innerX3 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx3);
        double innerX4 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, innerDx4);
        double innerX5 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx4, 0.0D);
        double innerX6 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx3, 0.0D);
        double innerX7 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx2, 0.0D);
        double innerX8 = offsetBy((double) getContext().getSize().getWidth() / 2.0D, innerDx1, 0.0D);
        double innerY1 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy1);
        double innerY2 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy2);
        double innerY3 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy3);
        double innerY4 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerDy4);
        double innerY5 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy4, 0.0D);
        double innerY6 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy3, 0.0D);
        double innerY7 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy2, 0.0D);
        double innerY8 = offsetBy((double) getContext().getSize().getHeight() / 2.0D, innerDy1, 0.0D);
        // 2700000 is 45 degrees, so the text rectangle takes the inner ellipse point at 45 degrees
        // in each quadrant. For the radii above, textDx is about 53.03 and textDy about 26.52.
        double textDx = scaleByCosAngle(innerRadiusX, 2700000.0D);
        double textDy = scaleBySinAngle(innerRadiusY, 2700000.0D);
        double textLeft = offsetBy((double) getContext().getSize().getWidth() / 2.0D, 0.0D, textDx);
        double textTop = offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, textDy);
        double textRight = offsetBy((double) getContext().getSize().getWidth() / 2.0D, textDx, 0.0D);
        double textBottom = offsetBy((double) getContext().getSize().getHeight() / 2.0D, textDy, 0.0D);
        offsetBy((double) getContext().getSize().getHeight() / 2.0D, 0.0D, innerRadiusY);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight(), 0, false, true);
        // Each x is paired with the y whose index places it on the same spoke. For example,
        // (innerX1, innerY4) sits just above the center line, next to the left tip.
        path.moveTo(0.0D, (double) getContext().getSize().getHeight() / 2.0D);
        path.lineTo(innerX1, innerY4);
        path.lineTo(outerX1, outerY3);
        path.lineTo(innerX2, innerY3);
        path.lineTo(outerX2, outerY2);
        path.lineTo(innerX3, innerY2);
        path.lineTo(outerX3, outerY1);
        path.lineTo(innerX4, innerY1);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, 0.0D);
        path.lineTo(innerX5, innerY1);
        path.lineTo(outerX4, outerY1);
        path.lineTo(innerX6, innerY2);
        path.lineTo(outerX5, outerY2);
        path.lineTo(innerX7, innerY3);
        path.lineTo(outerX6, outerY3);
        path.lineTo(innerX8, innerY4);
        path.lineTo((double) getContext().getSize().getWidth(), (double) getContext().getSize().getHeight() / 2.0D);
        path.lineTo(innerX8, innerY5);
        path.lineTo(outerX6, outerY4);
        path.lineTo(innerX7, innerY6);
        path.lineTo(outerX5, outerY5);
        path.lineTo(innerX6, innerY7);
        path.lineTo(outerX4, outerY6);
        path.lineTo(innerX5, innerY8);
        path.lineTo((double) getContext().getSize().getWidth() / 2.0D, (double) getContext().getSize().getHeight());
        path.lineTo(innerX4, innerY8);
        path.lineTo(outerX3, outerY6);
        path.lineTo(innerX3, innerY7);
        path.lineTo(outerX2, outerY5);
        path.lineTo(innerX2, innerY6);
        path.lineTo(outerX1, outerY4);
        path.lineTo(innerX1, innerY5);
        path.close();
        // With the 200 by 100 example, the text area runs from about (46.97, 23.48) to (153.03,
        // 76.52).
        path.setTextBounds(new ShapeBounds(textLeft, textTop, textRight, textBottom));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues values) {
        // The default inner radius is 37500/50000 = 0.75 of the outer half axes.
        values.addValue("adj", 37500.0D);
    }
}
