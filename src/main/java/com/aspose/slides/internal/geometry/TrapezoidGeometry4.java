/*
 * Builds a single closed triangle on a 2 by 2 segment through (0,0), (2,0) and (1,2), and sets
 * text bounds from the size. configure ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class TrapezoidGeometry4 extends PresetGeometryBase {
    public TrapezoidGeometry4(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r is the third bounds argument, next to size X / 4 as the first and size Y / 2 as the
        // fourth.
        double r = scaleProduct(
                getContext().getSize().getX(), 3, 4);

        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(2, 2, 0, false, true);
        gp.moveTo(0, 0);
        gp.lineTo(2, 0);
        gp.lineTo(1, 2);
        gp.close();

        gp.setTextBounds(new ShapeBounds(
                getContext().getSize().getX() / 4,
                0,
                r,
                getContext().getSize().getY() / 2
        ));

        return gp;
    }
}
