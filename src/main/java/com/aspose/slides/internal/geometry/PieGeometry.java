/*
 * Builds a closed outline from four cubicTo calls that start at the middle of the left edge, using
 * the real width and height. Each call gets half the height, half the width and two constants. The
 * text box is fitted between points found from the half sizes and the constant 2700000.
 */
package com.aspose.slides.internal.geometry;

public class PieGeometry extends PresetGeometryBase {
    public PieGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // r6 and r11 scale the half width and half height by the same constant, one through
        // scaleByCosAngle and the other through scaleBySinAngle.
        double r6 = scaleByCosAngle(getFormat().getSize().getWidth() / 2.0, 2700000.0);
        double r11 = scaleBySinAngle(getFormat().getSize().getHeight() / 2.0, 2700000.0);

        // Each pair combines a center coordinate with r6 or r11 through offsetBy, with the
        // arguments in opposite order. This gives the left/right and top/bottom edges that
        // ShapeBounds receives.
        double x2 = offsetBy(getFormat().getSize().getWidth() / 2.0, 0, r6);
        double x3 = offsetBy(getFormat().getSize().getWidth() / 2.0, r6, 0);

        double y2 = offsetBy(getFormat().getSize().getHeight() / 2.0, 0, r11);
        double y3 = offsetBy(getFormat().getSize().getHeight() / 2.0, r11, 0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        p.moveTo(0, getFormat().getSize().getHeight() / 2.0);

        p.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 1.08E07, 5.4E06);
        p.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 1.62E07, 5.4E06);

        p.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 0.0, 5.4E06);
        p.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 5.4E06, 5.4E06);

        p.close();

        p.setTextBounds(new ShapeBounds(x2, y2, x3, y3));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
