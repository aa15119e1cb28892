/*
 * Builds a closed outline of four straight sides joined by cubicTo calls, using the shape's real
 * width and height as its grid. Every offset comes from m, one sixth of the smaller of height and
 * width. m is recomputed inline wherever it is used. The text box is inset by a9, derived from m
 * with 29289 and 100000.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class HexagonGeometry3 extends PresetGeometryBase {
    public HexagonGeometry3(ShapeContext context) {
        super(context);
    }

    /**
     * Builds detailed hexagon geometry.
     *
     * @return Detailed hexagon geometry.
     */
    @Override
    public GeometryPath buildGeometry() {
        // x1 and y2 combine the width and height with m through offsetBy, placing the end of the
        // top edge and the end of the right edge.
        double x1 = offsetBy(getFormat().getSize().getWidth(), 0.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0);
        double y2 = offsetBy(getFormat().getSize().getHeight(), 0.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0);

        // ShapeBounds takes a9 as left and top and x4 and y3 as right and bottom, so the text box
        // measures x4 minus a9 by y3 minus a9.
        double a9 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, 29289.0, 100000.0);

        double x4 = offsetBy(getFormat().getSize().getWidth(), 0.0, a9);
        double y3 = offsetBy(getFormat().getSize().getHeight(), 0.0, a9);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // The outline starts on the left edge at height m. Each cubicTo gets m twice plus two
        // constants, and the straight runs go along the top to x1, down the right side to y2, and
        // along the bottom to x m. close returns to the start.
        p.moveTo(0.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0);
        p.cubicTo(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, 1.08E07, 5.4E06);
        p.lineTo(x1, 0.0);
        p.cubicTo(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, 1.62E07, 5.4E06);
        p.lineTo(getFormat().getSize().getWidth(), y2);
        p.cubicTo(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, 0.0, 5.4E06);
        p.lineTo(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, getFormat().getSize().getHeight());
        p.cubicTo(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()) / 6.0, 5.4E06, 5.4E06);
        p.close();

        p.setTextBounds(new ShapeBounds(a9, a9, x4, y3));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
