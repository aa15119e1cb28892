/*
 * Draws a closed four-sided outline on a 5 by 5 grid: the bottom runs from 0 to 4 and the top from
 * 1 to 5, so the top edge sits one unit to the right. The text spans the full height, horizontally
 * from a fifth of the width to x3.
 */
package com.aspose.slides.internal.geometry;

public class LineGeometry extends PresetGeometryBase {
    public LineGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        scaleProduct(getFormat().getSize().getWidth(), 2.0, 5.0);
        scaleProduct(getFormat().getSize().getWidth(), 3.0, 5.0);
        double x3 = scaleProduct(getFormat().getSize().getWidth(), 4.0, 5.0);
        scaleProduct(getFormat().getSize().getWidth(), 9.0, 10.0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(5.0, 5.0, 0, false, true);
        p.moveTo(0, 5.0);

        p.lineTo(1, 0);
        p.lineTo(5.0, 0);
        p.lineTo(4.0, 5.0);

        p.close();

        // x3 acts as the right edge, because ShapeBounds turns its third and fourth arguments into
        // right and bottom.
        p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 5.0, 0.0, x3, getFormat().getSize().getHeight()));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
