/*
 * Builds a closed outline of nine points from three adjust values, each clamped between 0 and
 * 50000, with defaults of 25000. Every offset is scaled from the smaller of height and width. The
 * outline steps up from the left at y2 to a peak at x2 on the top edge, then back to the bottom.
 * The text box covers the area from y2 to the bottom, between the left edge and x5.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class StarGeometry3 extends PresetGeometryBase {
    public StarGeometry3(ShapeContext context) {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry() {
        // Each stored value passes through clamp with bounds 0 and 50000 before any geometry uses
        // it.
        double adj1 = clamp(0.0, getAdjustValues().getValue("adj1"), 50000.0);
        double adj2 = clamp(0.0, getAdjustValues().getValue("adj2"), 50000.0);
        double adj3 = clamp(0.0, getAdjustValues().getValue("adj3"), 50000.0);

        // wn comes from adj3, a1 and a2 come from adj2, and dx1 and a3 come from adj1. The
        // divisors differ (50000, 100000, 200000), and each is taken against the smaller of height
        // and width.
        double wn = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3, 100000.0);

        double a1 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 50000.0);
        double x3 = offsetBy(getFormat().getSize().getWidth(), 0.0, a1);

        double a2 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000.0);
        double x2 = offsetBy(getFormat().getSize().getWidth(), 0.0, a2);

        double dx1 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 200000.0);
        // x4 and x5 lie on either side of x2, offset by dx1 with the arguments in opposite order.
        // The left step of the outline runs at x4 and the right step at x5.
        double x4 = offsetBy(x2, 0.0, dx1);
        double x5 = offsetBy(x2, dx1, 0.0);

        double a3 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000.0);
        double y2 = offsetBy(getFormat().getSize().getHeight(), 0.0, a3);

        scaleProduct(x5, 1.0, 2.0);

        midpoint(y2, getFormat().getSize().getHeight(), 2.0);
        midpoint(wn, getFormat().getSize().getHeight(), 2.0);

        GeometryPath p = new GeometryPath(getFormat());

        p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        p.moveTo(0, y2);
        p.lineTo(x4, y2);
        p.lineTo(x4, wn);
        p.lineTo(x3, wn);
        p.lineTo(x2, 0);
        p.lineTo(getFormat().getSize().getWidth(), wn);
        p.lineTo(x5, wn);
        p.lineTo(x5, getFormat().getSize().getHeight());
        p.lineTo(0, getFormat().getSize().getHeight());
        p.close();

        // x5 and the height act as right and bottom, so the text box is x5 wide and height minus
        // y2 tall.
        p.setTextBounds(new ShapeBounds(0, y2, x5, getFormat().getSize().getHeight()));
        return p;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        // 0.25 * 100000 yields 25000 for each default.
        geometryAdjustments.addDefault("adj1", 0.25 * 100000);
        geometryAdjustments.addDefault("adj2", 0.25 * 100000);
        geometryAdjustments.addDefault("adj3", 0.25 * 100000);
    }
}
