/*
 * Builds one closed outline: a vertical stem rising from the bottom-left, a curved corner, a
 * horizontal shaft and an arrowhead whose tip touches the right edge. Four adjustment values are
 * pinned in a fixed order, because the limit for adj1 comes from adj2 and the limit for adj4 from
 * lengths derived from adj1, adj2 and adj3. Every length is scaled from the smaller of width and
 * height.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FrameGeometry3 extends PresetGeometry {
    public FrameGeometry3(TextWarpFormat format) {
        super(format);
    }

    @Override
	public GeometryPath buildGeometry() {
        // adj2 must be pinned first because maxA1 is derived from its pinned value; moving the
        // adj1 read above this would bound it against a different limit.
        double a2 = this.pin(0.0D, this.getAdjustments().get("adj2"), 50000.0D);
        double maxA1 = this.mulDiv(a2, 2.0D, 1.0D);
        double a1 = this.pin(0.0D, this.getAdjustments().get("adj1"), maxA1);
        double a3 = this.pin(0.0D, this.getAdjustments().get("adj3"), 50000.0D);
        double thickness = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), a1, 100000.0D);
        double halfArrowWidth = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), a2, 100000.0D);
        double shaftInset = this.addSub(halfArrowWidth, 0.0D, this.mulDiv(thickness, 1.0D, 2.0D));
        double arrowLength = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), a3, 100000.0D);
        // maxA4 is taken from the smaller of the width left beside the arrowhead and the height
        // left below the shaft inset. It is related back to the smaller dimension with the same
        // 100000 numerator that line scales adj4 by when computing outerRadius.
        double maxA4 = this.mulDiv(100000.0D, MathHelper.min(this.addSub(this.getFormat().getSize().getWidth(), 0.0D, arrowLength), this.addSub(this.getFormat().getSize().getHeight(), 0.0D, shaftInset)), MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()));
        double a4 = this.pin(0.0D, this.getAdjustments().get("adj4"), maxA4);
        double outerRadius = this.mulDiv(MathHelper.min(this.getFormat().getSize().getHeight(), this.getFormat().getSize().getWidth()), a4, 100000.0D);
        // The inner bend radius is floored at zero, so a stem thicker than the outer radius never
        // hands a negative radius to the inner cubicTo.
        double innerRadius = MathHelper.max(this.addSub(outerRadius, 0.0D, thickness), 0.0D);
        double innerX = this.addSub(thickness, innerRadius, 0.0D);
        double arrowBaseX = this.addSub(this.getFormat().getSize().getWidth(), 0.0D, arrowLength);
        double shaftBottom = this.addSub(shaftInset, thickness, 0.0D);
        double arrowBottom = this.addSub(shaftBottom, shaftInset, 0.0D);
        double bendTop = this.addSub(shaftInset, outerRadius, 0.0D);
        // result is not used
        this.addSub(shaftBottom, innerRadius, 0.0D);
        GeometryPath path = new GeometryPath(this.getFormat());
        path.addSegment(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 0, false, true);
        // The outer edge is walked first: up the left side, around the outer bend, along the shaft
        // top to the arrowhead, out to the tip at (width, halfArrowWidth). It then runs back along
        // the shaft bottom, around the inner bend and down to (thickness, height) before closing.
        path.moveTo(0.0D, this.getFormat().getSize().getHeight());
        path.lineTo(0.0D, bendTop);
        path.cubicTo(outerRadius, outerRadius, 1.08E7D, 5400000.0D);
        path.lineTo(arrowBaseX, shaftInset);
        path.lineTo(arrowBaseX, 0.0D);
        path.lineTo(this.getFormat().getSize().getWidth(), halfArrowWidth);
        path.lineTo(arrowBaseX, arrowBottom);
        path.lineTo(arrowBaseX, shaftBottom);
        path.lineTo(innerX, shaftBottom);
        path.cubicTo(innerRadius, innerRadius, 1.62E7D, -5400000.0D);
        path.lineTo(thickness, this.getFormat().getSize().getHeight());
        path.close();
        // Text bounds span the full width and height, not just the arrow body.
        path.setTextBounds(new ShapeBounds(0.0D, 0.0D, this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight()));
        return path;
    }

    /**
     * These are starting values only; buildGeometry still pins each one, so a stored value may not
     * be the one used.
     */
    @Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues values) {
        values.set("adj1", 25000.0D);
        values.set("adj2", 25000.0D);
        values.set("adj3", 25000.0D);
        values.set("adj4", 43750.0D);
    }
}
