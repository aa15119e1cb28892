/*
 * Builds the outline for a preset arc-style warp from three stored adjustments, adj1, adj2 and
 * adj3, each bounded by `pin` before use. The bound for adj2 depends on the box proportions, and
 * the bound for adj3 comes from lengths built from adj1 and adj2, so the computation order
 * matters. The results feed one `GeometryPath` that gets three segments in a row. Each segment
 * receives the moveTo, lineTo and cubicTo calls issued after it is added.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class BlockArcGeometry extends PresetGeometry {
    public BlockArcGeometry(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        // i is the upper bound for adj2. It is built from 50000, the width and the shorter side,
        // so the allowed range of adj2 changes with the box proportions.
        double i = multiplyDivide(50000.0, getFormat().getSize().getWidth(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        double cap = pin(0.0, getAdjustments().getValue("adj2"), i);
        // Unlike adj2, adj1 has a fixed range of 0 to 100000 that does not depend on the box size.
        double cap2 = pin(0.0, getAdjustments().getValue("adj1"), 100000.0);
        // cap4 and dy2 turn the pinned adj1 and adj2 into lengths measured against the shorter
        // side, min(height, width), rather than against either dimension alone.
        double cap4 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), cap2, 100000.0);
        double dy2 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), cap, 100000.0);
        double num9 = addDivide(cap4, dy2, 4.0);
        double vc = addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0, num9);
        double dy3 = multiplyDivide(vc, 2.0, 1.0);
        // f2 takes MathHelper.sqrt of a difference of squares built from dy3 and cap4. It then
        // scales that root by the height over dy3, so it depends on both adj1 and adj2.
        double f2 = multiplyDivide(MathHelper.sqrt(addSubtract(multiplyDivide(dy3, dy3, 1.0), 0.0, multiplyDivide(cap4, cap4, 1.0))), getFormat().getSize().getHeight(), dy3);
        // i2 converts f2 back into adjustment units against the shorter side. It must be computed
        // before adj3 is read, because it becomes adj3's upper bound.
        double i2 = multiplyDivide(100000.0, f2, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        // cap5 on the next line uses adj3 pinned to 0..i2, so the square root below stays
        // non-negative.
        double cap3 = pin(0.0, getAdjustments().getValue("adj3"), i2);
        double cap5 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), cap3, 100000.0);
        double y1 = addSubtract(vc, cap4, 0.0);
        double dx = multiplyDivide(MathHelper.sqrt(addSubtract(multiplyDivide(getFormat().getSize().getHeight(), getFormat().getSize().getHeight(), 1.0), 0.0, multiplyDivide(cap5, cap5, 1.0))), vc, getFormat().getSize().getHeight());
        double y2 = addSubtract(vc, dx, 0.0);
        double top = addSubtract(y1, dx, 0.0);
        double iy = multiplyDivide(addSubtract(dy2, 0.0, cap4), 1.0, 2.0);
        double cap6 = addSubtract(y2, 0.0, iy);
        double bottom = addSubtract(top, iy, 0.0);
        double x1 = multiplyDivide(dy2, 1.0, 2.0);
        double l = addSubtract(getFormat().getSize().getWidth(), 0.0, x1);
        double yr = addSubtract(0.0, cap5, 0.0);
        double r6 = add(cap5, yr);
        addSubtract(0.0, 0.0, r6);
        double cap9 = addSubtract(0.0, f2, 0.0);
        double x3 = addDivide(vc, y1, 2.0);
        double f3 = add(f2, multiplyDivide(cap4, 1.0, 2.0));
        double x5 = addSubtract(f3, 0.0, r6);
        addSubtract(0.0, 0.0, x5);
        double x26 = addSubtract(5400000.0, 0.0, r6);
        double x6 = addSubtract(r6, f3, 0.0);
        double x7 = addSubtract(5400000.0, 0.0, f3);
        // Every drawing call goes to the segment added most recently. Each `addSegment` must
        // therefore come before its own moveTo, or the calls land on the previous segment.
        GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
        path.moveTo(l, 0.0);
        path.lineTo(bottom, yr);
        path.lineTo(top, yr);
        path.cubicTo(getFormat().getSize().getHeight(), vc, x26, x6);
        path.cubicTo(getFormat().getSize().getHeight(), vc, x7, x5);
        path.lineTo(cap6, yr);
        path.close();
        // The second segment uses fill mode 2 and is drawn separately from the first, starting at
        // (vc, height).
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
        path.moveTo(vc, getFormat().getSize().getHeight());
        path.cubicTo(getFormat().getSize().getHeight(), vc, 5400000.0, 5400000.0);
        path.lineTo(cap4, 0.0);
        path.cubicTo(getFormat().getSize().getHeight(), vc, 10800000.0, -5400000.0);
        path.close();
        // The third segment passes true for extrusionOk and has no close. It repeats points of the
        // first two segments, such as (l, 0), (bottom, yr) and (cap4, 0), as one continuous run.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(x3, cap9);
        path.cubicTo(getFormat().getSize().getHeight(), vc, x7, x5);
        path.lineTo(cap6, yr);
        path.lineTo(l, 0.0);
        path.lineTo(bottom, yr);
        path.lineTo(top, yr);
        path.cubicTo(getFormat().getSize().getHeight(), vc, x26, r6);
        path.lineTo(vc, getFormat().getSize().getHeight());
        path.cubicTo(getFormat().getSize().getHeight(), vc, 5400000.0, 5400000.0);
        path.lineTo(cap4, 0.0);
        path.cubicTo(getFormat().getSize().getHeight(), vc, 10800000.0, -5400000.0);
        // The text bounds cover the whole box from (0, 0) using the width and height, not the
        // shape drawn above.
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentList adj) {
        adj.put("adj1", 25000.0);
        adj.put("adj2", 50000.0);
        adj.put("adj3", 25000.0);
    }
}
