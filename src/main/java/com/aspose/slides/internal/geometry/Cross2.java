/*
 * Builds a closed eight-point arrow-like outline and its text box from two adjust values. adj1 is
 * clamped between 0 and 100000 and sets the band y1 to y2 around half the width. adj2 is clamped
 * against fMax, which is computed from 100000, the height and the smaller side, and sets the inset
 * x1 and the notch depth fdVmlEu4.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Cross2 extends PresetGeometryBase
{
    public Cross2(ShapeContext ctx)
    {
        super(ctx);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        final double fMax = scaleProduct(100000.0, getContext().getSize().getHeight(), MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        final double fAdj1 = clamp(0.0, getAdjustValues().getValue("adj1"), 100000.0);
        final double fAdj2 = clamp(0.0, getAdjustValues().getValue("adj2"), fMax);

        final double fdVmlEu0 = scaleProduct(MathHelper.min(getContext().getSize().getWidth(), getContext().getSize().getHeight()), fAdj2, 100000.0);

        final double x1 = offsetBy(getContext().getSize().getHeight(), 0.0, fdVmlEu0);
        final double y1 = offsetBy(getContext().getSize().getWidth() / 2.0, 0.0, scaleProduct(getContext().getSize().getWidth(), fAdj1, 200000.0));
        final double y2 = offsetBy(getContext().getSize().getWidth() / 2.0, scaleProduct(getContext().getSize().getWidth(), fAdj1, 200000.0), 0.0);

        // The notch depth combines the band term from adj1 with the inset fdVmlEu0 and half the
        // width. Changing either adjust value therefore moves the notch point and also the first
        // text-box value.
        final double fdVmlEu4 = scaleProduct(scaleProduct(getContext().getSize().getWidth(), fAdj1, 200000.0), fdVmlEu0, getContext().getSize().getWidth() / 2.0);
        final double y3 = offsetBy(getContext().getSize().getHeight(), 0.0, fdVmlEu4);

        final GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getHeight(), getContext().getSize().getWidth(), 0, false, true);
        path.moveTo(0.0, y1);
        path.lineTo(x1, y1);
        path.lineTo(x1, 0.0);
        path.lineTo(getContext().getSize().getHeight(), getContext().getSize().getWidth() / 2.0);
        path.lineTo(x1, getContext().getSize().getWidth());
        path.lineTo(x1, y2);
        path.lineTo(0.0, y2);
        path.lineTo(fdVmlEu4, getContext().getSize().getWidth() / 2.0);
        path.close();

        path.setTextBounds(new ShapeBounds(fdVmlEu4, y1, y3, y2));
        return path;
    }

    @Override
    protected void setDefaultAdjustments(GeometryDefaults.AdjustmentValues adjs)
    {
        // Each default is 50000, since dividing by 1.0 leaves it unchanged; that is halfway
        // through adj1's 0 to 100000 range.
        adjs.addValue("adj1", 50000.0 / 1.0);
        adjs.addValue("adj2", 50000.0 / 1.0);
    }
}
