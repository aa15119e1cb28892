/*
 * Builds a three-segment path from one "adj" adjustment. a is that value (default 12500, limited
 * to 0..25000) scaled to the shorter side, and x7 and x10 are a half and a quarter of it. The
 * first segment draws the main closed outline plus a small closed loop near the left. The second
 * repeats that loop and adds another at the top right. The third retraces the outline, then adds
 * open strokes. Text is bounded by (a, a) and (_r10, r17).
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class PieShape2 extends PresetGeometry {
	public PieShape2(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj", 12500.0);
	}

	@Override
	public GeometryPath buildGeometry() {
		double adj = clamp(0.0, getAdjustments().get("adj"), 25000.0);
		// With a shorter side of 800 and the default, a is 100, x7 is 50 and x10 is 25.
		double a = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj,
				100000.0);
		double x7 = scale(a, 1.0, 2.0);
		double x10 = scale(a, 1.0, 4.0);
		// In that example y10 is 150 and x13 is 200. r17, r11 and _r11 lie 100, 50 and 150 above
		// the bottom, and r10 and _r10 lie 100 and 50 in from the right.
		double y10 = offset(a, x7, 0);
		double x13 = offset(a, a, 0.0);
		double r17 = offset(getFormat().getSize().getHeight(), 0.0, a);
		double r11 = offset(getFormat().getSize().getHeight(), 0.0, x7);
		double _r11 = offset(r17, 0.0, x7);
		double r10 = offset(getFormat().getSize().getWidth(), 0.0, a);
		double _r10 = offset(getFormat().getSize().getWidth(), 0.0, x7);

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
				0, false, false);
		path.moveTo(getFormat().getSize().getWidth(), x7);
		path.cubicTo(x7, x7, 0.0, 5400000.0);
		path.lineTo(_r10, x7);
		path.cubicTo(x10, x10, 0.0, 10800000.0);
		path.lineTo(r10, a);
		path.lineTo(x7, a);
		path.cubicTo(x7, x7, 16200000.0, -5400000.0);
		path.lineTo(0, r11);
		path.cubicTo(x7, x7, 10800000.0, -10800000.0);
		path.lineTo(a, r17);
		path.lineTo(_r10, r17);
		path.cubicTo(x7, x7, 5400000.0, -5400000.0);
		path.close();

		// This second closed subpath in the first segment is a small loop starting at (x7, x13),
		// drawn inside the main outline.
		path.moveTo(x7, x13);
		path.cubicTo(x7, x7, 5400000.0, -5400000.0);
		path.cubicTo(x10, x10, 0.0, -10800000.0);
		path.close();

		// This second segment, with 2 as its third argument, repeats the left loop exactly and
		// adds the loop at (_r10, a). Both loops are therefore drawn once with segment 0's
		// settings and once with these.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
				2, false, false);
		path.moveTo(x7, x13);
		path.cubicTo(x7, x7, 5400000.0, -5400000.0);
		path.cubicTo(x10, x10, 0.0, -10800000.0);
		path.close();

		path.moveTo(_r10, a);
		path.cubicTo(x7, x7, 5400000.0, -16200000.0);
		path.cubicTo(x10, x10, 10800000.0, -10800000.0);
		path.close();

		// The final segment, with 5 as its third argument and true as its last, traces the outline
		// again and then adds open strokes.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
				5, false, true);
		path.moveTo(0.0, y10);
		path.cubicTo(x7, x7, 10800000.0, 5400000.0);
		path.lineTo(r10, a);
		path.lineTo(r10, x7);
		path.cubicTo(x7, x7, 10800000.0, 10800000.0);
		path.lineTo(getFormat().getSize().getWidth(), _r11);
		path.cubicTo(x7, x7, 0.0, 5400000.0);
		path.lineTo(a, r17);
		path.lineTo(a, r11);
		path.cubicTo(x7, x7, 0.0, 10800000.0);
		path.close();

		// The subpaths from here on are never closed. Each starts with its own moveTo, so they
		// stay separate strokes rather than joining into a shape.
		path.moveTo(r10, a);
		path.lineTo(_r10, a);
		path.cubicTo(x7, x7, 5400000.0, -5400000.0);

		path.moveTo(_r10, a);
		path.lineTo(_r10, x7);
		path.cubicTo(x10, x10, 0.0, 10800000.0);

		path.moveTo(x7, x13);
		path.lineTo(x7, y10);
		path.cubicTo(x10, x10, 10800000.0, 10800000.0);
		path.cubicTo(x7, x7, 0.0, 10800000.0);

		// The last stroke is a straight line at x = a from y10 down to r17.
		path.moveTo(a, y10);
		path.lineTo(a, r17);

		path.setTextBounds(new ShapeBounds(a, a, _r10, r17));
		return path;
	}
}
