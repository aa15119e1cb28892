/*
 * Draws one closed diamond on a 2 by 2 grid, with its corners at the midpoints of the sides. The
 * text box runs from a quarter of the width and height to b2 and h2.
 */
package com.aspose.slides.internal.geometry;

public class ParallelogramGeometry2 extends PresetGeometryBase {
    public ParallelogramGeometry2(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        double b2 = scaleProduct(getFormat().getSize().getWidth(), 3.0, 4.0);
        double h2 = scaleProduct(getFormat().getSize().getHeight(), 3.0, 4.0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(2.0, 2.0, 0, false, true);

        p.moveTo(0.0, 1.0);

        p.lineTo(1.0, 0.0);
        p.lineTo(2.0, 1.0);
        p.lineTo(1.0, 2.0);

        p.close();

        // ShapeBounds reads b2 and h2 as right and bottom, so the box size is b2 minus width/4 by
        // h2 minus height/4.
        p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 4.0, getFormat().getSize().getHeight() / 4.0, b2, h2));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
