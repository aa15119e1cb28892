/*
 * Builds a closed figure on a 6 by 6 segment from straight edges at y = 0 and y = 6 joined by
 * cubicTo calls. It then adds an open curve from (5, 6) and repeats the figure under segments
 * opened with 5 and true. configure ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class TriangleGeometry3 extends PresetGeometryBase {

    public TriangleGeometry3(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r is the third bounds argument, beside size X / 6 as the first.
        double r = scaleProduct(getContext().getSize().getX(), 2, 3);
        // hr and hR hold the same constant, so using either in the cubicTo calls passes the same
        // value.
        double hr = 1.08e7;
        double wr = 1.62e7;
        double hR = 1.08e7;
        double u1 = 3;
        double v1 = 1;

        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(6, 6, 0, false, false);
        gp.moveTo(1, 0);
        gp.lineTo(5, 0);
        gp.cubicTo(u1, v1, wr, hr);
        gp.lineTo(1, 6);
        // The closing cubicTo passes 5.4e6 directly instead of wr, so the two curves differ only
        // in that third argument.
        gp.cubicTo(u1, v1, 5.4e6, hr);
        gp.close();

        gp.addSegment(6, 6, 5, false, true);
        gp.moveTo(5, 6);
        gp.cubicTo(u1, v1, 5.4e6, hr);
        // The figure repeats the first segment's points and curves exactly.
        gp.addSegment(6, 6, 5, false, true);
        gp.moveTo(1, 0);
        gp.lineTo(5, 0);
        gp.cubicTo(u1, v1, wr, hR);
        gp.lineTo(1, 6);
        gp.cubicTo(u1, v1, 5.4e6, hr);
        gp.close();
        gp.setTextBounds(new ShapeBounds(
                getContext().getSize().getX() / 6,
                0,
                r,
                getContext().getSize().getY()
        ));
        return gp;
    }
}
