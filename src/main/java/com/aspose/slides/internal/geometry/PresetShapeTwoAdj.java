/*
 * Draws an open chain of three cubics from the top-left to the bottom-right corner, through (a1,
 * b2) and (a3, b1). adj1 scales the width and adj2 the height, each over 100000 and unclamped. The
 * remaining coordinates are successive midpoints of these values, and text bounds are the full
 * frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShapeTwoAdj extends PresetGeometry {
	public PresetShapeTwoAdj(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		double a1 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj1"), 100000);
		// Example for a 200×100 frame with the defaults: a1 = 100, a2 = 50, a3 = 150, a5 = 125 and
		// a6 = 175; b1 = 50, b2 = 25, b3 = 12.5, b4 = 37.5 and b6 = 75.
		double a2 = average(0, a1, 2);
		double a3 = average(getFormat().getSize().getWidth(), a1, 2);
		double a5 = average(a1, a3, 2);
		double a6 = average(a3, getFormat().getSize().getWidth(), 2);
		double b1 = mulDiv(getFormat().getSize().getHeight(), getAdjustments().get("adj2"), 100000);
		double b2 = average(0, b1, 2);
		double b3 = average(0, b2, 2);
		double b4 = average(b2, b1, 2);
		double b6 = average(getFormat().getSize().getHeight(), b1, 2);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(0, 0);
			// Controls that share x = a1 around (a1, b2), and y = b1 around (a3, b1), make both
			// joins smooth.
			path.cubicToPoints(new Point2D2(a2, 0), new Point2D2(a1, b3), new Point2D2(a1, b2));
			path.cubicToPoints(new Point2D2(a1, b4), new Point2D2(a5, b1), new Point2D2(a3, b1));
			path.cubicToPoints(new Point2D2(a6, b1), new Point2D2(getFormat().getSize().getWidth(), b6),
					new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj1", 50000);
		adjustments.setDefault("adj2", 50000);
	}
}
