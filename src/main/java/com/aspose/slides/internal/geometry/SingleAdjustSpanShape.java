/*
 * Draws a rectangle whose bottom-right corner is cut by a diagonal, plus a small triangular fold
 * on that cut, sized by one adjustment clamped to 0..50000. The output is a code 0 body, a code 2
 * fold triangle and a code 5 outline that traces the fold and then the body perimeter. Text fills
 * the area above the top of the cut.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class SingleAdjustSpanShape extends PresetGeometry {
    public SingleAdjustSpanShape(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        double a = pin(0.0, getAdjustments().getValue("adj"), 50000.0);
        // foldSize is at most half the smaller extent, so foldLeft and foldTop stay in the right
        // and bottom halves. The fold tip sits foldDepth, one fifth of foldSize, to the right of
        // foldLeft and below foldTop.
        double foldSize = multiplyDivide(MathHelper.min(getContext().getSize().getSize(), getContext().getSize().getTopLeft()),
                a, 100000.0);
        double foldDepth = multiplyDivide(foldSize, 1.0, 5.0);
        // With the default 16667 on a 600 by 300 shape, foldSize ≈ 50 and foldDepth ≈ 10. That
        // puts foldLeft at about 550, foldTop at about 250 and the tip near (560, 260).
        double foldLeft = addSubtract(getContext().getSize().getTopLeft(), 0.0, foldSize);
        double foldTipX = addSubtract(foldLeft, foldDepth, 0.0);
        double foldTop = addSubtract(getContext().getSize().getSize(), 0.0, foldSize);
        double foldTipY = addSubtract(foldTop, foldDepth, 0.0);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), foldTop);
        path.lineTo(foldLeft, getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 2, false, false);
        path.moveTo(foldLeft, getContext().getSize().getSize());
        path.lineTo(foldTipX, foldTipY);
        path.lineTo(getContext().getSize().getTopLeft(), foldTop);
        path.close();
        path.addSegment(getContext().getSize().getTopLeft(), getContext().getSize().getSize(), 5, false, true);
        path.moveTo(foldLeft, getContext().getSize().getSize());
        path.lineTo(foldTipX, foldTipY);
        path.lineTo(getContext().getSize().getTopLeft(), foldTop);
        path.lineTo(foldLeft, getContext().getSize().getSize());
        path.lineTo(0.0, getContext().getSize().getSize());
        path.lineTo(0.0, 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), 0.0);
        path.lineTo(getContext().getSize().getTopLeft(), foldTop);
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getContext().getSize().getTopLeft(), foldTop));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(AdjustmentHost.AdjustmentList adjustments) {
        adjustments.addValue("adj", 16667.0);
    }
}
