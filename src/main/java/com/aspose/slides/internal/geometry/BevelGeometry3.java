/*
 * Builds a fixed path in three segments: a triangle on a 2 by 2 segment, one line from (2,4) to
 * (3,4) on a 5 by 5 segment, then the same triangle again under different segment flags. It also
 * sets text bounds from the context size. configure ignores its adjustment values, so only the
 * size affects the result.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class BevelGeometry3 extends PresetGeometryBase {
    public BevelGeometry3(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r supplies the third text-bounds argument, paired with size X divided by 4 as the first.
        double r = scaleProduct(
                getContext().getSize().getX(), 3, 4);

        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(2, 2, 0, false, false);
        gp.moveTo(0, 0);
        gp.lineTo(2, 0);
        gp.lineTo(1, 2);
        gp.close();

        gp.addSegment(5, 5, 5, false, true);
        gp.moveTo(2, 4);
        gp.lineTo(3, 4);

        gp.addSegment(2, 2, 5, true, true);
        gp.moveTo(0, 0);
        gp.lineTo(2, 0);
        gp.lineTo(1, 2);
        gp.close();

        gp.setTextBounds(new ShapeBounds(getContext().getSize().getX() / 4,
                0, r, getContext().getSize().getY() / 2));

        return gp;
    }
}
