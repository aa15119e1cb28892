/*
 * Builds the same three-segment structure as PresetShapeThreeAdjA, but with height and width in
 * swapped roles in the adj2 bound, y3 and the square-root terms. adj2 is pinned first. adj1 is
 * then held to 0..a2 so it never exceeds adj2, and adj3 is pinned to a bound derived from both.
 * Two closed segments are followed by an open one that retraces their edges, and text bounds are
 * the full frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;
import com.aspose.slides.ms.System.MathHelper;

public class PresetShapeThreeAdjB extends PresetGeometry {
	public PresetShapeThreeAdjB(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		// maxAdj2 = 50000·height/ss, so adj2 can pass 50000 only on a frame taller than wide; a
		// 100×200 frame allows 100000.
		double maxAdj2 = mulDiv(50000, getFormat().getSize().getHeight(),
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double a2 = clamp(0, getAdjustments().get("adj2"), maxAdj2);
		// Because adj1 is clamped to a2, a default adj1 of 25000 paired with adj2 set to 10000 is
		// cut to 10000.
		double a1 = clamp(0, getAdjustments().get("adj1"), a2);
		// For a 100×100 frame with the defaults: dx1o = 25, dx2o = 50, x2co = 18.75, y3 = 31.25,
		// yt = 62.5, dx0 ≈ 91.65, maxAdj3 ≈ 91650 and dx3o = 25.
		double dx1o = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), a1,
				100000);
		double dx2o = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), a2,
				100000);
		double x2co = average(dx1o, dx2o, 4);
		double y3 = addSub(getFormat().getSize().getHeight() / 2, 0, x2co);
		double yt = mulDiv(y3, 2, 1);
		double dx0 = mulDiv(MathHelper.sqrt(addSub(mulDiv(yt, yt, 1), 0, mulDiv(dx1o, dx1o, 1))),
				getFormat().getSize().getWidth(), yt);
		double maxAdj3 = mulDiv(100000, dx0,
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double a3 = clamp(0, getAdjustments().get("adj3"), maxAdj3);
		double dx3o = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), a3,
				100000);
		// Continuing: b2 = 56.25, b1 = √(10000 − 625)·31.25/100 ≈ 30.26, ib ≈ 61.51, b2ib ≈ 86.51,
		// kn = 12.5, ct ≈ 49.01, b2ct ≈ 99.01, b3 = 75 and b = 25.
		double b2 = addSub(y3, dx1o, 0);
		double b1 = mulDiv(MathHelper.sqrt(addSub(mulDiv(getFormat().getSize().getWidth(),
				getFormat().getSize().getWidth(), 1), 0, mulDiv(dx3o, dx3o, 1))), y3, getFormat().getSize().getWidth());
		double ib = addSub(y3, b1, 0);
		double b2ib = addSub(b2, b1, 0);
		double kn = mulDiv(addSub(dx2o, 0, dx1o), 1, 2);
		double ct = addSub(ib, 0, kn);
		double b2ct = addSub(b2ib, kn, 0);
		double b1o2 = mulDiv(dx2o, 1, 2);
		double b3 = addSub(getFormat().getSize().getHeight(), 0, b1o2);
		double b = addSub(0, dx3o, 0);
		// w1 is the larger of dx3o and b1 (≈ 30.26) and it is the larger of dx0 and dx1o/2 (≈
		// 91.65). q0 ≈ 61.39, q1 ≈ 121.91 and lt2 ≈ −91.65 follow, and these feed the four-number
		// cubicTo calls.
		double w1 = max(dx3o, b1);
		addSub(0, 0, w1);
		addSub(0, dx0, 0);
		average(y3, b2, 2);
		double it = max(dx0, mulDiv(dx1o, 1, 2));
		double q0 = addSub(it, 0, w1);
		double q1 = addSub(w1, it, 0);
		double lt2 = addSub(0, 0, it);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
			path.moveTo(0, b3);
			path.lineTo(b, ct);
			path.lineTo(b, ib);
			path.cubicTo(y3, getFormat().getSize().getWidth(), w1, q0);
			path.cubicTo(y3, getFormat().getSize().getWidth(), lt2, q1);
			path.lineTo(b, b2ct);
			path.close();
		}
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
			path.moveTo(getFormat().getSize().getWidth(), b2);
			path.cubicTo(y3, getFormat().getSize().getWidth(), 0, -5400000);
			path.lineTo(0, 0);
			path.cubicTo(y3, getFormat().getSize().getWidth(), 16200000, 5400000);
			path.close();
		}
		{
			// The open third segment replays the second segment's calls and then the first
			// segment's edges in a single run with the last flag true. Edits to either closed
			// segment must therefore be repeated here.
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(getFormat().getSize().getWidth(), b2);
			path.cubicTo(y3, getFormat().getSize().getWidth(), 0, -5400000);
			path.lineTo(0, 0);
			path.cubicTo(y3, getFormat().getSize().getWidth(), 16200000, 5400000);
			path.lineTo(getFormat().getSize().getWidth(), b2);
			path.cubicTo(y3, getFormat().getSize().getWidth(), 0, w1);
			path.lineTo(b, b2ct);
			path.lineTo(0, b3);
			path.lineTo(b, ct);
			path.lineTo(b, ib);
			path.cubicTo(y3, getFormat().getSize().getWidth(), w1, q0);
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
