/*
 * Builds a closed band on a 6 by 6 segment between y = 1 and y = 5, with a cubicTo before its
 * straight line and another before close. It then adds one open curve from (6, 1) and retraces the
 * band under segments opened with 5 and true. configure ignores adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.ShapeAdjustments.AdjustmentValues;

public class StripeGeometry extends PresetGeometryBase {
    public StripeGeometry(ShapeContext context) {
        super(context);
    }

    @Override
    protected void configure(AdjustmentValues values) {
    }

    @Override
    public GeometryPath buildGeometry() {
        // r gives the fourth text-bounds argument from the pair 5 and 6, alongside size Y / 3 as
        // the second.
        double r = scaleProduct(getContext().getSize().getY(), 5, 6);
        double hR = 1.08e7;
        double u1 = 3;
        double v1 = 1;

        GeometryPath gp = new GeometryPath(getContext());
        gp.addSegment(6, 6, 0, false, false);
        gp.moveTo(0, 1);
        // u1, v1 and hR are fixed, so every cubicTo here gets the same first two arguments and hR
        // last, and only the third varies between hR and 0.
        gp.cubicTo(v1, u1, hR, hR);
        gp.lineTo(6, 5);
        gp.cubicTo(v1, u1, 0, hR);
        gp.close();

        // This segment holds only an open curve from (6, 1), with no close.
        gp.addSegment(6, 6, 5, false, true);
        gp.moveTo(6, 1);
        gp.cubicTo(v1, u1, 0, hR);
        // A second segment with the same arguments repeats the band from the first segment.
        gp.addSegment(6, 6, 5, false, true);
        gp.moveTo(0, 1);
        gp.cubicTo(v1, u1, hR, hR);
        gp.lineTo(6, 5);
        gp.cubicTo(v1, u1, 0, hR);
        gp.close();
        gp.setTextBounds(new ShapeBounds(
                0,
                getContext().getSize().getY() / 3,
                getContext().getSize().getX(),
                r
        ));
        return gp;
    }
}
