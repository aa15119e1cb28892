/*
 * Draws one closed triangle on a 2 by 2 grid, with its peak at top center and its base along the
 * bottom, and sets a text box from the shape's real size.
 */
package com.aspose.slides.internal.geometry;

public class DiagonalStripeGeometry extends PresetGeometryBase {
    public DiagonalStripeGeometry(ShapeContext context) {
        super(context);
    }

    /**
     * Builds detailed diagonal stripe geometry.
     *
     * @return Detailed diagonal stripe geometry.
     */
    @Override
    public GeometryPath buildGeometry() {
        double b2 = scaleProduct(getFormat().getSize().getWidth(), 3.0, 4.0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(2.0, 2.0, 0, false, true);

        p.moveTo(0.0, 2.0);
        p.lineTo(1.0, 0.0);
        p.lineTo(2.0, 2.0);

        p.close();

        // Right and bottom here are b2 and the full height, so the box starts half way down and a
        // quarter of the width in.
        p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 4.0, getFormat().getSize().getHeight() / 2.0, b2, getFormat().getSize().getHeight()));

        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
    }
}
