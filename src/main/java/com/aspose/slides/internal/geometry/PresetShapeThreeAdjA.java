/*
 * Builds a three-segment outline from adj1, adj2, adj3 and the frame size: two closed segments,
 * then an open segment that retraces edges of both. Every length is scaled from the shorter frame
 * side, ss, over 100000. adj2 is pinned by a width-based bound and adj1 to 0..100000. adj3 is then
 * pinned to a bound computed from the adj1 and adj2 results, so the clamps must run in the order
 * written. Text bounds are the full frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;
import com.aspose.slides.ms.System.MathHelper;

public class PresetShapeThreeAdjA extends PresetGeometry {
	public PresetShapeThreeAdjA(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		// maxAdj2 = 50000·width/ss, so adj2 can exceed 50000 only when the frame is wider than
		// tall; a 200×100 frame allows up to 100000.
		double maxAdj2 = mulDiv(50000, getFormat().getSize().getWidth(),
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double a2 = clamp(0, getAdjustments().get("adj2"), maxAdj2);
		double a1 = clamp(0, getAdjustments().get("adj1"), 100000);
		double dy1 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), a1,
				100000);
		double dy2 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), a2,
				100000);
		// Example for a 100×100 frame with the defaults: ss = 100, dy1 = 25, dy2 = 50, y4 = 18.75,
		// y3 = 31.25, yt = 62.5 and dx0 = √(3906.25 − 625)·100/62.5 ≈ 91.65. That makes maxAdj3 ≈
		// 91650, so adj3 = 25000 passes unchanged.
		double y4 = average(dy1, dy2, 4);
		double y3 = addSub(getFormat().getSize().getWidth() / 2, 0, y4);
		double yt = mulDiv(y3, 2, 1);
		double dx0 = mulDiv(MathHelper.sqrt(addSub(mulDiv(yt, yt, 1), 0, mulDiv(dy1, dy1, 1))),
				getFormat().getSize().getHeight(), yt);
		double maxAdj3 = mulDiv(100000, dx0,
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		// dx3 below uses adj3 clamped to the range 0 to maxAdj3, so values above maxAdj3
		// are limited here.
		double a3 = clamp(0, getAdjustments().get("adj3"), maxAdj3);
		double dx3 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
				a3, 100000);
		// Continuing the example: dx3 = 25, y5 = 56.25, dx5 = √(10000 − 625)·31.25/100 ≈ 30.26, ib
		// ≈ 61.51 and b2ib ≈ 86.51.
		double y5 = addSub(y3, dy1, 0);
		double dx5 = mulDiv(
				MathHelper.sqrt(addSub(mulDiv(getFormat().getSize().getHeight(), getFormat().getSize().getHeight(), 1),
						0, mulDiv(dx3, dx3, 1))),
				y3, getFormat().getSize().getHeight());
		double ib = addSub(y3, dx5, 0);
		double b2ib = addSub(y5, dx5, 0);
		// ct is half the gap between dy2 and dy1, which is 12.5 in the example. That gives it ≈
		// 49.01, b2it ≈ 99.01, q0 = 25, q1 = 75 and top = 75.
		double ct = mulDiv(addSub(dy2, 0, dy1), 1, 2);
		double it = addSub(ib, 0, ct);
		double b2it = addSub(b2ib, ct, 0);
		double q0 = mulDiv(dy2, 1, 2);
		double q1 = addSub(getFormat().getSize().getWidth(), 0, q0);
		double top = addSub(getFormat().getSize().getHeight(), 0, dx3);
		// w1 takes the larger of dx3 and dx5 (≈ 30.26 here) and x12 the larger of dx0 and dy1/2 (≈
		// 91.65). Directly or through lt1, lt2, rt2, lb2 and rb2, these feed the last two
		// arguments of the four-number cubicTo calls.
		double w1 = max(dx3, dx5);
		double lt1 = addSub(0, 0, w1);
		double y12 = addSub(getFormat().getSize().getHeight(), 0, dx0);
		double q5 = average(y3, y5, 2);
		double x12 = max(dx0, mulDiv(dy1, 1, 2));
		double lt2 = addSub(16200000, w1, 0);
		double rt2 = addSub(16200000, 0, x12);
		double lb2 = addSub(x12, 0, 5400000);
		double rb2 = addSub(5400000, x12, 0);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
			path.moveTo(q1, getFormat().getSize().getHeight());
			path.lineTo(it, top);
			path.lineTo(ib, top);
			path.cubicTo(getFormat().getSize().getHeight(), y3, lt2, lt1);
			path.lineTo(y5, 0);
			path.cubicTo(getFormat().getSize().getHeight(), y3, 16200000, w1);
			path.lineTo(b2it, top);
			path.close();
		}
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
			path.moveTo(q5, y12);
			path.cubicTo(getFormat().getSize().getHeight(), y3, rt2, lb2);
			path.lineTo(0, getFormat().getSize().getHeight());
			path.cubicTo(getFormat().getSize().getHeight(), y3, 10800000, rb2);
			path.close();
		}
		{
			// The first two segments pass false as the last flag and are closed. This one passes
			// true, stays open and repeats their edge calls in one run, so a change to either
			// closed segment has to be mirrored here.
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(q5, y12);
			path.cubicTo(getFormat().getSize().getHeight(), y3, rt2, lb2);
			path.lineTo(0, getFormat().getSize().getHeight());
			path.cubicTo(getFormat().getSize().getHeight(), y3, 10800000, 5400000);
			path.lineTo(y5, 0);
			path.cubicTo(getFormat().getSize().getHeight(), y3, 16200000, w1);
			path.lineTo(b2it, top);
			path.lineTo(q1, getFormat().getSize().getHeight());
			path.lineTo(it, top);
			path.lineTo(ib, top);
			path.cubicTo(getFormat().getSize().getHeight(), y3, lt2, lt1);
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj1", 25000);
		adjustments.setDefault("adj2", 50000);
		adjustments.setDefault("adj3", 25000);
	}
}
