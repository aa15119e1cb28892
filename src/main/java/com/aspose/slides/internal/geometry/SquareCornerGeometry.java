/*
 * Builds one closed quadrilateral on a 5 by 5 segment whose first edge runs from (0,1) to (5,0),
 * and sets text bounds from the size. configure ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class SquareCornerGeometry extends PresetGeometryBase {

    public SquareCornerGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(5, 5, 0, false, true);
        // Starting at (0,1) instead of (0,0) gives the only sloped edge, with y falling by one of
        // the five units from x = 0 to x = 5.
        gp.moveTo(0, 1);
        gp.lineTo(5, 0);
        gp.lineTo(5, 5);
        gp.lineTo(0, 5);
        gp.close();

        // The second bound is size Y / 5, the same one-in-five share as the sloped edge's start at
        // (0,1).
        gp.setTextBounds(new ShapeBounds(
                0,
                getContext().getSize().getY() / 5,
                getContext().getSize().getX(),
                getContext().getSize().getY()
        ));
        return gp;
    }
}
