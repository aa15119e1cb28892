/*
 * Computes an outline of two pairs of elliptical arcs and two horizontal lines, all centred on the
 * middle of the width by height box. adj1 is an angle pinned below 21600000 that sets where the
 * arcs start and how far they sweep. adj2 is pinned between 40000 and 99000 and yields the scale
 * that turns the outer half-width and half-height into inner radii. duplicate and cloneT produce a
 * fresh instance carrying only those two adjustment values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Triangle extends TextColumnLayout {
    @Override
	public int getTypeId() {
        return 16;
    }

    /**
     * The copy starts from a new instance and receives just adj1 and adj2, so no other state of
     * this instance is carried across; cloneT relies on this.
     */
    @Override
	public ShapeGeometry duplicate() {
        Triangle copy = new Triangle();
        copy.getAdjustments().set("adj1", this.getAdjustments().get("adj1"));
        copy.getAdjustments().set("adj2", this.getAdjustments().get("adj2"));
        return copy;
    }

    @Override
	public GeometryPath3 buildPath() {
        // The angle is pinned first because every later value, from the three differences to the
        // start angles and sweeps, is derived from it.
        double angle = this.pin(0.0D, this.getAdjustments().get("adj1"), 2.1599999E7D);
        double quarterDiff = this.addSub(5400000.0D, 0.0D, angle);
        double halfDiff = this.addSub(10800000.0D, 0.0D, angle);
        double threeQuarterDiff = this.addSub(16200000.0D, 0.0D, angle);
        // baseStart, baseEnd and baseSweep are chosen through nested addDiv calls keyed on the
        // angle's differences from 5400000, 10800000 and 16200000, so which expression wins
        // depends on the range the angle falls in.
        double baseStart = this.addDiv(angle, this.addDiv(quarterDiff, this.addSub(21600000.0D, 0.0D, angle), this.addDiv(halfDiff, 1.08E7D, this.addDiv(threeQuarterDiff, angle, 0.0D))), 0.0D);
        double baseEnd = this.addDiv(baseStart, this.addSub(21600000.0D, 0.0D, baseStart), 0.0D);
        double baseSweep = this.addDiv(angle, this.addDiv(quarterDiff, this.mulDiv(quarterDiff, 2.0D, 1.0D), this.addDiv(halfDiff, 1.08E7D, this.addDiv(threeQuarterDiff, this.addSub(0.0D, 0.0D, this.mulDiv(threeQuarterDiff, 2.0D, 1.0D)), this.addSub(0.0D, 0.0D, 1.08E7D)))), 1.08E7D);
        double negBaseSweep = this.addSub(0.0D, 0.0D, baseSweep);
        // Both start angles get the same two candidates, baseEnd and baseStart, but in swapped
        // order, and the same holds for the two sweeps. The first arc pair and the second
        // therefore receive opposite picks from a single halfDiff test.
        double startAngle1 = this.addDiv(halfDiff, baseEnd, baseStart);
        double startAngle2 = this.addDiv(halfDiff, baseStart, baseEnd);
        double sweep1 = this.addDiv(halfDiff, baseSweep, negBaseSweep);
        double sweep2 = this.addDiv(halfDiff, negBaseSweep, baseSweep);
        // Outer points are found by offsetting the centre by sinAtan and cosAtan results on an
        // ellipse whose radii are the half width and half height; for a 200 by 100 box those radii
        // are 100 and 50.
        double outerA1 = this.max(this.getFormat().getSize().getWidth() / 2.0D, startAngle1);
        double outerB1 = this.min(this.getFormat().getSize().getHeight() / 2.0D, startAngle1);
        double outerDx1 = this.sinAtan(this.getFormat().getSize().getWidth() / 2.0D, outerB1, outerA1);
        double outerDy1 = this.cosAtan(this.getFormat().getSize().getHeight() / 2.0D, outerB1, outerA1);
        double outerX1 = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, outerDx1, 0.0D);
        double outerY1 = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, outerDy1, 0.0D);
        double outerA2 = this.max(this.getFormat().getSize().getWidth() / 2.0D, startAngle2);
        double outerB2 = this.min(this.getFormat().getSize().getHeight() / 2.0D, startAngle2);
        double outerDx2 = this.sinAtan(this.getFormat().getSize().getWidth() / 2.0D, outerB2, outerA2);
        double outerDy2 = this.cosAtan(this.getFormat().getSize().getHeight() / 2.0D, outerB2, outerA2);
        double outerX2 = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, outerDx2, 0.0D);
        double outerY2 = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, outerDy2, 0.0D);
        // The default adj2 of 50000 lies inside this 40000 to 99000 pin range; the resulting scale
        // multiplies both half sizes below to give innerRadiusX and innerRadiusY.
        double scale = this.mulDiv(this.pin(40000.0D, this.getAdjustments().get("adj2"), 99000.0D), 1.0D, 100000.0D);
        double innerRadiusX = this.mulDiv(this.getFormat().getSize().getWidth() / 2.0D, scale, 1.0D);
        double innerRadiusY = this.mulDiv(this.getFormat().getSize().getHeight() / 2.0D, scale, 1.0D);
        double innerA1 = this.max(innerRadiusX, startAngle1);
        double innerB1 = this.min(innerRadiusY, startAngle1);
        double innerDx1 = this.sinAtan(innerRadiusX, innerB1, innerA1);
        double innerDy1 = this.cosAtan(innerRadiusY, innerB1, innerA1);
        double innerX1 = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, innerDx1, 0.0D);
        double innerY1 = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, innerDy1, 0.0D);
        double innerA2 = this.max(innerRadiusX, startAngle2);
        double innerB2 = this.min(innerRadiusY, startAngle2);
        double innerDx2 = this.sinAtan(innerRadiusX, innerB2, innerA2);
        double innerDy2 = this.cosAtan(innerRadiusY, innerB2, innerA2);
        double innerX2 = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, innerDx2, 0.0D);
        double innerY2 = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, innerDy2, 0.0D);
        // halfGap is built from the space between the half height and the inner vertical radius;
        // the two lines are placed that far above and below the vertical centre.
        double halfGap = this.mulDiv(this.addSub(this.getFormat().getSize().getHeight() / 2.0D, 0.0D, innerRadiusY), 1.0D, 2.0D);
        double lineTopY = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, 0.0D, halfGap);
        double lineBottomY = this.addSub(this.getFormat().getSize().getHeight() / 2.0D, halfGap, 0.0D);
        // halfLineWidth comes from a square root over halfGap, innerRadiusY and innerRadiusX. It
        // is applied on both sides of width / 2, so each horizontal line is symmetric about the
        // horizontal centre.
        double halfLineWidth = MathHelper.sqrt(this.mulDiv(this.addSub(1.0D, 0.0D, this.mulDiv(this.mulDiv(halfGap, halfGap, 1.0D), 1.0D, this.mulDiv(innerRadiusY, innerRadiusY, 1.0D))), this.mulDiv(innerRadiusX, innerRadiusX, 1.0D), 1.0D));
        double lineLeftX = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, 0.0D, halfLineWidth);
        double lineRightX = this.addSub(this.getFormat().getSize().getWidth() / 2.0D, halfLineWidth, 0.0D);
        double adjA = this.max(innerRadiusX, this.getAdjustments().get("adj1"));
        double adjB = this.min(innerRadiusY, this.getAdjustments().get("adj1"));
        double adjDx = this.sinAtan(innerRadiusX, adjB, adjA);
        double adjDy = this.cosAtan(innerRadiusY, adjB, adjA);
        // results are not used
        this.addSub(this.getFormat().getSize().getWidth() / 2.0D, adjDx, 0.0D);
        this.addSub(this.getFormat().getSize().getHeight() / 2.0D, adjDy, 0.0D);
        // Six segments follow, each opened by newSegment and started with addPoint: outer then
        // inner arc using startAngle1 and sweep1, the top and bottom lines, then inner then outer
        // arc using startAngle2 and sweep2. The arcs within one pair share a start and sweep, so
        // they run in step.
        GeometryPath3 path = new GeometryPath3(this.getFormat().getSize().getWidth(), this.getFormat().getSize().getHeight(), 0, false, true);
        path.newSegment();
        path.addPoint(outerX1, outerY1);
        // Every quadTo here passes the height-based radius before the width-based one; keep that
        // order when changing radii.
        path.quadTo(this.getFormat().getSize().getHeight() / 2.0D, this.getFormat().getSize().getWidth() / 2.0D, startAngle1, sweep1);
        path.newSegment();
        path.addPoint(innerX1, innerY1);
        path.quadTo(innerRadiusY, innerRadiusX, startAngle1, sweep1);
        path.newSegment();
        path.addPoint(lineLeftX, lineTopY);
        path.moveTo(lineRightX, lineTopY);
        path.newSegment();
        path.addPoint(lineLeftX, lineBottomY);
        path.moveTo(lineRightX, lineBottomY);
        path.newSegment();
        path.addPoint(innerX2, innerY2);
        path.quadTo(innerRadiusY, innerRadiusX, startAngle2, sweep2);
        path.newSegment();
        path.addPoint(outerX2, outerY2);
        path.quadTo(this.getFormat().getSize().getHeight() / 2.0D, this.getFormat().getSize().getWidth() / 2.0D, startAngle2, sweep2);
        return path;
    }

    /**
     * adj1 defaults to 10800000 and adj2 to 50000, both inside the ranges buildPath pins them to.
     */
    @Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues values) {
        values.set("adj1", 1.08E7D);
        values.set("adj2", 50000.0D);
    }

    @Override
	public Object cloneT() {
        return this.duplicate();
    }
}
