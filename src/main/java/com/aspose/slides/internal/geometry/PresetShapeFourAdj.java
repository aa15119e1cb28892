/*
 * Outlines the frame as a closed rectangle and adds a separate straight line whose two endpoints
 * come from four adjustments. adj1 and adj3 scale the height and adj2 and adj4 scale the width,
 * each divided by 100000. They are not clamped, so the negative defaults place the line partly
 * left of the frame. Text bounds are the full frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShapeFourAdj extends PresetGeometry {
	public PresetShapeFourAdj(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		// Example for a 300×200 frame with the defaults: a1 = 37.5, a2 ≈ −25.0, a3 = 225 and a4 ≈
		// −115.0, so the line runs from (−25, 37.5) to (−115, 225).
		double a1 = mulDiv(getFormat().getSize().getHeight(), getAdjustments().get("adj1"), 100000);
		double a2 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj2"), 100000);
		double a3 = mulDiv(getFormat().getSize().getHeight(), getAdjustments().get("adj3"), 100000);
		double a4 = mulDiv(getFormat().getSize().getWidth(), getAdjustments().get("adj4"), 100000);
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
			path.moveTo(0, 0);
			path.lineTo(getFormat().getSize().getWidth(), 0);
			path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
			path.lineTo(0, getFormat().getSize().getHeight());
			path.close();
		}
		{
			// The second segment holds only the line; it passes 5 where the rectangle passes 0,
			// and it is never closed.
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(a2, a1);
			path.lineTo(a4, a3);
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj1", 18750);
		adjustments.setDefault("adj2", -8333);
		adjustments.setDefault("adj3", 112500);
		adjustments.setDefault("adj4", -38333);
	}
}
