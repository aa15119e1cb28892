/*
 * Builds one closed outline: a central box with a shaft and a triangular head on each of its four
 * sides, traced clockwise from the left tip through the top, right and bottom tips. Four
 * adjustments on a 0 to 100000 scale set the shaft width (adj1), the head half-width (adj2), the
 * head length (adj3) and the box size (adj4). They are clamped in a chain, so each bound depends
 * on the result before it. Heads and shafts scale with the shorter side, while the box scales with
 * the width horizontally and with the height vertically.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

// Four-way arrow around a central box that holds the text.
public class QuadArrowCalloutGeometry extends PresetGeometryBase
{
    public QuadArrowCalloutGeometry(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // Clamp chain: adj2 stays in 0..50000. h1 stays in 0..2*adj2, so the shaft is never wider
        // than the head. adj3 stays in 0..50000-adj2. h4 stays in h1..100000-2*adj3, so the box is
        // at least as wide as the shaft.
        double adj2 = clamp(0d, getAdjustValues().getValue("adj2"), 50000d);
        double h2 = scaleProduct(adj2, 2d, 1d);
        double h1 = clamp(0d, getAdjustValues().getValue("adj1"), h2);
        double h3 = offsetBy(50000d, 0d, adj2);
        double adj3 = clamp(0d, getAdjustValues().getValue("adj3"), h3);
        double h5 = offsetBy(100000d, 0d, scaleProduct(adj3, 2d, 1d));
        double h4 = clamp(h1, getAdjustValues().getValue("adj4"), h5);
        // Defaults on a 100 by 100 shape, reading scaleProduct(a,b,c) as a*b/c and offsetBy(a,b,c)
        // as a+b-c: adj1, adj2 and adj3 all stay 18515 and h4 stays 48123. That gives a head
        // half-width v3y of 18.515, a shaft half-width v4y of about 9.26 and a head length v5y of
        // 18.515.
        double v3y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), adj2, 100000d);
        double v4y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), h1, 200000d);
        double v5y = scaleProduct(MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth()), adj3, 100000d);
        // vmy comes from the width and vmx from the height; they are the box half-sizes, about
        // 24.06 here, so the box runs from 25.94 (hmx, hmy) to 74.06 (vmix, wmy).
        double vmy = scaleProduct(getContext().getSize().getWidth(), h4, 200000d);
        double vmx = scaleProduct(getContext().getSize().getHeight(), h4, 200000d);
        double h1x = offsetBy(getContext().getSize().getWidth(), 0d, v5y);
        double hmx = offsetBy(getContext().getSize().getWidth() / 2d, 0d, vmy);
        double vmix = offsetBy(getContext().getSize().getWidth() / 2d, vmy, 0d);
        // Offsets from the vertical centre line: v4x and vix are the head base corners, v5x and
        // v6x the shaft sides. wiy through wly mirror them about the horizontal centre line.
        double v4x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, v3y);
        double vix = offsetBy(getContext().getSize().getWidth() / 2d, v3y, 0d);
        double v5x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, v4y);
        double v6x = offsetBy(getContext().getSize().getWidth() / 2d, v4y, 0d);
        double h1y = offsetBy(getContext().getSize().getHeight(), 0d, v5y);
        double hmy = offsetBy(getContext().getSize().getHeight() / 2d, 0d, vmx);
        double wmy = offsetBy(getContext().getSize().getHeight() / 2d, vmx, 0d);
        double wiy = offsetBy(getContext().getSize().getHeight() / 2d, 0d, v3y);
        double wjy = offsetBy(getContext().getSize().getHeight() / 2d, v3y, 0d);
        double wky = offsetBy(getContext().getSize().getHeight() / 2d, 0d, v4y);
        double wly = offsetBy(getContext().getSize().getHeight() / 2d, v4y, 0d);
        GeometryPath path = new GeometryPath(getContext());
        // Start at the left tip; each arm goes head corner, shaft side, box corner before reaching
        // the next tip.
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 0, false, true);
        path.moveTo(0d, getContext().getSize().getHeight() / 2d);
        path.lineTo(v5y, wiy);
        path.lineTo(v5y, wky);
        path.lineTo(hmx, wky);
        path.lineTo(hmx, hmy);
        path.lineTo(v5x, hmy);
        path.lineTo(v5x, v5y);
        path.lineTo(v4x, v5y);
        path.lineTo(getContext().getSize().getWidth() / 2d, 0d);
        path.lineTo(vix, v5y);
        path.lineTo(v6x, v5y);
        path.lineTo(v6x, hmy);
        path.lineTo(vmix, hmy);
        path.lineTo(vmix, wky);
        path.lineTo(h1x, wky);
        path.lineTo(h1x, wiy);
        path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight() / 2d);
        path.lineTo(h1x, wjy);
        path.lineTo(h1x, wly);
        path.lineTo(vmix, wly);
        path.lineTo(vmix, wmy);
        path.lineTo(v6x, wmy);
        path.lineTo(v6x, h1y);
        path.lineTo(vix, h1y);
        path.lineTo(getContext().getSize().getWidth() / 2d, getContext().getSize().getHeight());
        path.lineTo(v4x, h1y);
        path.lineTo(v5x, h1y);
        path.lineTo(v5x, wmy);
        path.lineTo(hmx, wmy);
        path.lineTo(hmx, wly);
        path.lineTo(v5y, wly);
        path.lineTo(v5y, wjy);
        path.close();
        // Text goes in the central box only.
        path.setTextBounds(new GuideValues(hmx, hmy, vmix, wmy));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues)
    {
        // Defaults, on the same 0 to 100000 scale as the clamps.
        adjustValues.addValue("adj1", 18515d);
        adjustValues.addValue("adj2", 18515d);
        adjustValues.addValue("adj3", 18515d);
        adjustValues.addValue("adj4", 48123d);
    }
}
