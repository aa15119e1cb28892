/*
 * Builds a closed outline with all four corners cut inward by adjx, which is "adj" (default 16667,
 * limited to 0..50000) scaled against the shorter side. Straight edges run between points inset by
 * adjx. Each corner is a cubicTo call with adjx as its first two arguments. The text box is inset
 * on every side by r.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class DiagonalArrowShape extends PresetGeometry {
	public DiagonalArrowShape(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj", 16667.0);
	}

	@Override
	public GeometryPath buildGeometry() {
		double adj = clamp(0.0, getAdjustments().get("adj"), 50000.0);
		// Basing the cut on the shorter side keeps it equal on both axes. At 1000 by 600 with the
		// default, adjx is about 100.0.
		double adjx = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj,
				100000.0);

		double x1 = offset(getFormat().getSize().getWidth(), 0, adjx);
		double y1 = offset(getFormat().getSize().getHeight(), 0, adjx);
		// r is adjx times 0.70711, about 70.7 in that example, so the text box stays clear of the
		// cut corners.
		double r = scale(adjx, 70711.0, 100000.0);
		double x2 = offset(getFormat().getSize().getWidth(), 0, r);
		double y2 = offset(getFormat().getSize().getHeight(), 0, r);

		GeometryPath result = new GeometryPath(getFormat());

		result.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
				0, false, true);
		result.moveTo(0.0, adjx);
		result.cubicTo(adjx, adjx, 5400000.0, -5400000.0);
		result.lineTo(x1, 0);
		result.cubicTo(adjx, adjx, 10800000.0, -5400000.0);
		result.lineTo(getFormat().getSize().getWidth(), y1);
		result.cubicTo(adjx, adjx, 16200000.0, -5400000.0);
		result.lineTo(adjx, getFormat().getSize().getHeight());
		result.cubicTo(adjx, adjx, 0.0, -5400000.0);
		result.close();

		result.setTextBounds(new ShapeBounds(r, r, x2, y2));
		return result;
	}
}
