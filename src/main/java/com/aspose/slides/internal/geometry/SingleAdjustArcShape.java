/*
 * Builds a body bounded by curved top and bottom edges that share a vertical offset y1 derived
 * from one clamped adjustment. It is emitted as a code 0 body, a code 3 top cap and a code 5
 * outline, and text spans from 2·y1 down to y3.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class SingleAdjustArcShape extends PresetGeometry {
    public SingleAdjustArcShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // The cap on adj scales with height over the smaller extent, so y1 never exceeds a quarter
        // of the height. At the cap, y1 = min·maxAdj/200000 = height/4, which keeps y2 = 2·y1 at
        // most half the height and so no lower than y3.
        double maxAdj = multiplyDivide(50000.0, getContext().getSize().getSize(),
                MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()));
        double a = pin(0.0, getAdjustments().getValue("adj"), maxAdj);
        // With the default on a 400 by 200 shape, min is 200, maxAdj 50000 and a 25000, giving y1
        // 25, y2 50 and y3 175.
        double y1 = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a, 200000.0);
        double y2 = addSubtract(y1, y1, 0.0);
        double y3 = addSubtract(getContext().getSize().getSize(), 0.0, y1);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, false);
        path.moveTo(0.0, y1);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 1.08E07, -1.08E07);
        path.lineTo(getContext().getSize().getTopLeft(), y3);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 0.0, 1.08E07);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 3, false, false);
        path.moveTo(0.0, y1);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 1.08E07, 1.08E07);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 0.0, 1.08E07);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(getContext().getSize().getTopLeft(), y1);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 0.0, 1.08E07);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 1.08E07, 1.08E07);
        path.lineTo(getContext().getSize().getTopLeft(), y3);
        path.cubicTo(y1, getContext().getSize().getTopLeft() / 2.0, 0.0, 1.08E07);
        path.lineTo(0.0, y1);
        path.setTextBounds(new ShapeBounds(0.0, y2, getContext().getSize().getTopLeft(), y3));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
        adjustments.addValue("adj", 25000.0);
    }
}
