/*
 * Draws an open path of two cubics from the top-left to the bottom-right corner that meet at (a1,
 * height/2). a1 is the width scaled by adj1/100000, with no clamping, and text bounds are the full
 * frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShapeOneAdj extends PresetGeometry {
	public PresetShapeOneAdj(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		double a1 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj1"), 100000);
		// a2 and a3 are the midpoints between a1 and each side; for width 200 and the default
		// 50000, a1 = 100, a2 = 50 and a3 = 150.
		double a2 = average(0, a1, 2);
		double a3 = average(getFormat().getSize().getWidth(), a1, 2);
		double hc = mulDiv(getFormat().getSize().getHeight(), 3, 4);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(0, 0);
			// Both controls next to the join share x = a1, so the two halves meet along a vertical
			// tangent without a kink.
			path.cubicToPoints(new Point2D2(a2, 0), new Point2D2(a1, getFormat().getSize().getHeight() / 4),
					new Point2D2(a1, getFormat().getSize().getHeight() / 2));
			path.cubicToPoints(new Point2D2(a1, hc), new Point2D2(a3, getFormat().getSize().getHeight()),
					new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj1", 50000);
	}
}
