/*
 * Draws an open chain of four cubics from the top-left to the bottom-right corner, passing through
 * (a1, b2), (a4, b1) and (a3, b6). adj1 and adj3 scale the width and adj2 scales the height, each
 * over 100000, and none of them is clamped. Every other coordinate is a midpoint built from these
 * values. Text bounds are the full frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShapeThreeAdj extends PresetGeometry {
	public PresetShapeThreeAdj(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		double a1 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj1"), 100000);
		double a3 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj3"), 100000);
		// For a 200×100 frame with the defaults: a1 = a3 = a4 = 100, a5 = 50, a6 = a7 = 100 and a9
		// = 150; b1 = 50, b2 = 25, b3 = 12.5, b4 = 37.5, b6 = 75, b7 = 62.5 and b9 = 87.5.
		double a4 = average(a1, a3, 2);
		double a5 = average(0, a1, 2);
		double a6 = average(a1, a4, 2);
		double a7 = average(a3, a4, 2);
		double a9 = average(a3, getFormat().getSize().getWidth(), 2);
		double b1 = mulDiv(getFormat().getSize().getHeight(), getAdjustments().get("adj2"), 100000);
		double b2 = average(0, b1, 2);
		double b3 = average(0, b2, 2);
		double b4 = average(b2, b1, 2);
		double b6 = average(getFormat().getSize().getHeight(), b1, 2);
		double b7 = average(b6, b1, 2);
		double b9 = average(b6, getFormat().getSize().getHeight(), 2);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(0, 0);
			// Each join repeats its x or y in the neighbouring control points: a1 around (a1, b2),
			// b1 around (a4, b1) and a3 around (a3, b6). This keeps the tangents aligned so the
			// chain stays smooth.
			path.cubicToPoints(new Point2D2(a5, 0), new Point2D2(a1, b3), new Point2D2(a1, b2));
			path.cubicToPoints(new Point2D2(a1, b4), new Point2D2(a6, b1), new Point2D2(a4, b1));
			path.cubicToPoints(new Point2D2(a7, b1), new Point2D2(a3, b7), new Point2D2(a3, b6));
			path.cubicToPoints(new Point2D2(a3, b9), new Point2D2(a9, getFormat().getSize().getHeight()),
					new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj1", 50000);
		adjustments.setDefault("adj2", 50000);
		adjustments.setDefault("adj3", 50000);
	}
}
