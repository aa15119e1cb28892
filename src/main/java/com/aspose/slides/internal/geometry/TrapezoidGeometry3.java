/*
 * Builds a closed outline on a grid the size of the shape. It goes from the top-left corner along
 * the top to its midpoint, through one cubicTo, then to the bottom-left corner.
 */
package com.aspose.slides.internal.geometry;

public class TrapezoidGeometry3 extends PresetGeometryBase {
    public TrapezoidGeometry3(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // r6 and r11 scale the half sizes by the constant 2700000. ShapeBounds then takes x3 as
        // right and y3 as bottom, so the text box starts at the left edge and spans from y2 to y3.
        double r6 = scaleByCosAngle(getFormat().getSize().getWidth() / 2.0, 2700000.0);
        double r11 = scaleBySinAngle(getFormat().getSize().getHeight() / 2.0, 2700000.0);

        double x3 = offsetBy(getFormat().getSize().getWidth() / 2.0, r6, 0);
        double y2 = offsetBy(getFormat().getSize().getHeight() / 2.0, 0, r11);
        double y3 = offsetBy(getFormat().getSize().getHeight() / 2.0, r11, 0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        p.moveTo(0, 0);

        p.lineTo(getFormat().getSize().getWidth() / 2.0, 0);
        p.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 1.62E07, 1.08E07);
        p.lineTo(0, getFormat().getSize().getHeight());

        p.close();

        p.setTextBounds(new ShapeBounds(0, y2, x3, y3));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
