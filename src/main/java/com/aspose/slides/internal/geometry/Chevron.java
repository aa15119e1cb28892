/*
 * Builds a closed four-point outline from two adjust values. Both are clamped between 0 and one
 * limit, fMax, which is derived from 50000, the height and the smaller side. adj1 places the first
 * top point and adj2 the second. The text box takes its edges from thirds of the size, scaled by
 * the adjust values over fMax.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Chevron extends PresetGeometryBase
{
    public Chevron(ShapeContext ctx)
    {
        super(ctx);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        final double fMax = scaleProduct(50000.0, getContext().getSize().getHeight(), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double fAdj1 = clamp(0.0, getAdjustValues().getValue("adj1"), fMax);
        final double fAdj2 = clamp(0.0, getAdjustValues().getValue("adj2"), fMax);

        scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), fAdj1, 200000.0);

        final double fAdjd2 = scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), fAdj1, 100000.0);

        final double fAdjd4 = scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), fAdj2, 100000.0);

        final double x1 = offsetBy(getContext().getSize().getHeight(), 0.0, fAdjd4);
        midpoint(getContext().getSize().getHeight(), x1, 2.0);

        final double x2 = scaleProduct(getContext().getSize().getHeight() / 3.0, fAdj1, fMax);
        // The larger of the two adjust values sets this text-box edge, so the edge follows
        // whichever point the two values push further in.
        final double x3 = scaleProduct(getContext().getSize().getWidth() / 3.0, MathHelper.max(fAdj1, fAdj2), fMax);
        final double x4 = scaleProduct(getContext().getSize().getHeight() / 3.0, fAdj2, fMax);
        final double x5 = offsetBy(getContext().getSize().getHeight(), 0.0, x4);

        final GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 0, false, true);
        path.moveTo(0.0, getContext().getSize().getWidth());
        path.lineTo(fAdjd2, 0.0);
        path.lineTo(x1, 0.0);
        path.lineTo(getContext().getSize().getHeight(), getContext().getSize().getWidth());
        path.close();

        path.setTextBounds(new ShapeBounds(x2, x3, x5, getContext().getSize().getWidth()));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryDefaults.AdjustmentValues adjs)
    {
        // Both defaults are 25000, half of the 50000 used to compute fMax.
        adjs.addValue("adj1", 50000.0 / 2.0);
        adjs.addValue("adj2", 50000.0 / 2.0);
    }
}
