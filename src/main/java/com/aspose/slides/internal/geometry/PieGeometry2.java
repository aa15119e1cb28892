/*
 * Builds a single closed four-sided figure on a 5 by 5 segment, full width at y = 0 and narrowed
 * to x from 1 to 4 at y = 5, and sets text bounds from the size. configure ignores adjustment
 * values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class PieGeometry2 extends PresetGeometryBase {
    public PieGeometry2(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r goes to the third text-bounds argument, alongside size X divided by 5 as the first.
        double r = scaleProduct(getContext().getSize().getX(), 4, 5);
        scaleProduct(getContext().getSize().getX(), 9, 10);
        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(5, 5, 0, false, true);
        gp.moveTo(0, 0);
        gp.lineTo(5, 0);
        gp.lineTo(4, 5);
        gp.lineTo(1, 5);
        gp.close();
        gp.setTextBounds(new ShapeBounds(
                getContext().getSize().getX() / 5,
                0,
                r,
                getContext().getSize().getY()
        ));
        return gp;
    }
}
