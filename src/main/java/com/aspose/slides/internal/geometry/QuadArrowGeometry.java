/*
 * Builds a single closed cross whose four arms end in triangular heads, traced clockwise from the
 * left tip. Three adjustments on a 0 to 100000 scale, all applied to the shorter side, set the
 * shaft width (adj1), the head half-width (adj2) and the head length (adj3). The clamps keep the
 * shaft no wider than a head, and keep each head's length plus its half-width within half the
 * shorter side, so adjacent heads stay apart. Text sits on the horizontal bar between the points
 * where the left and right heads' slanted edges meet the shaft.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

// Cross-shaped arrow pointing in all four directions.
public class QuadArrowGeometry extends PresetGeometryBase
{
    public QuadArrowGeometry(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // Clamp chain: adj2 stays in 0..50000, h1 in 0..2*adj2, and adj3 in 0..(100000-2*adj2)/2.
        double adj2 = clamp(0d, getAdjustValues().getValue("adj2"), 50000d);
        double h2 = scaleProduct(adj2, 2d, 1d);
        double h1 = clamp(0d, getAdjustValues().getValue("adj1"), h2);
        double h3 = scaleProduct(offsetBy(100000d, 0d, h2), 1d, 2d);
        double adj3 = clamp(0d, getAdjustValues().getValue("adj3"), h3);
        // Defaults on a 100 by 100 shape, reading scaleProduct(a,b,c) as a*b/c and offsetBy(a,b,c)
        // as a+b-c: head length v5y is 22.5, head half-width v2y is 22.5 and shaft half-width v3y
        // is 11.25.
        double v5y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), adj3, 100000d);
        double v2y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), adj2, 100000d);
        double h5x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, v2y);
        double h6x = offsetBy(getContext().getSize().getWidth() / 2d, v2y, 0d);
        double v3y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), h1, 200000d);
        double h7x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, v3y);
        double h8x = offsetBy(getContext().getSize().getWidth() / 2d, v3y, 0d);
        double h1x = offsetBy(getContext().getSize().getWidth(), 0d, v5y);
        // v5x, v6x, vix, vjx and vkx are used as y values, measured from the horizontal centre
        // line and from the bottom edge.
        double v5x = offsetBy(getContext().getSize().getHeight() / 2d, 0d, v2y);
        double v6x = offsetBy(getContext().getSize().getHeight() / 2d, v2y, 0d);
        double vix = offsetBy(getContext().getSize().getHeight() / 2d, 0d, v3y);
        double vjx = offsetBy(getContext().getSize().getHeight() / 2d, v3y, 0d);
        double vkx = offsetBy(getContext().getSize().getHeight(), 0d, v5y);
        // Along the left head, the half-width grows from 0 at the tip to v2y at the base, v5y
        // away. It therefore equals the shaft half-width v3y at x = v3y*v5y/v2y, which is 11.25
        // here; v1x mirrors it at 88.75.
        double v1y = scaleProduct(v3y, v5y, v2y);
        double v1x = offsetBy(getContext().getSize().getWidth(), 0d, v1y);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(0d, getContext().getSize().getHeight() / 2d);
        path.lineTo(v5y, v5x);
        path.lineTo(v5y, vix);
        path.lineTo(h7x, vix);
        path.lineTo(h7x, v5y);
        path.lineTo(h5x, v5y);
        path.lineTo(getContext().getSize().getWidth() / 2d, 0d);
        path.lineTo(h6x, v5y);
        path.lineTo(h8x, v5y);
        path.lineTo(h8x, vix);
        path.lineTo(h1x, vix);
        path.lineTo(h1x, v5x);
        path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight() / 2d);
        path.lineTo(h1x, v6x);
        path.lineTo(h1x, vjx);
        path.lineTo(h8x, vjx);
        path.lineTo(h8x, vkx);
        path.lineTo(h6x, vkx);
        path.lineTo(getContext().getSize().getWidth() / 2d, getContext().getSize().getHeight());
        path.lineTo(h5x, vkx);
        path.lineTo(h7x, vkx);
        path.lineTo(h7x, vjx);
        path.lineTo(v5y, vjx);
        path.lineTo(v5y, v6x);
        path.close();
        // The text spans that bar: in the example, x 11.25 to 88.75 and y 38.75 to 61.25.
        path.setTextBounds(new GuideValues(v1y, vix, v1x, vjx));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues)
    {
        // Equal defaults make each head as long as its half-width and the shaft half as wide as a
        // head.
        adjustValues.addValue("adj1", 22500d);
        adjustValues.addValue("adj2", 22500d);
        adjustValues.addValue("adj3", 22500d);
    }
}
