/*
 * Builds a GeometryPath on the format's width and height, made of three segments: a closed
 * rectangle over the whole size, a vertical line, and an open polyline through four points. Eight
 * adjustments place the line and the polyline. Each adjustment is passed to scale with 100000 as
 * its last argument, and addDefaults supplies their starting values. The text bounds span the full
 * size.
 */
package com.aspose.slides.internal.geometry;


public class Cross extends PresetGeometry
{
	public Cross(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Odd-numbered keys pair with the height and give the y values a2, a4, a6 and a8.
		// Even-numbered keys pair with the width and give the x values a1, a3, a5 and a7, so each
		// point from (a1, a2) to (a7, a8) draws on two keys.
		double a2 = scale(getFormat().getSize().getHeight(), getAdjustments().getAdjustment("adj1"), 100000);
		double a1 = scale(getFormat().getSize().getWidth(), getAdjustments().getAdjustment("adj2"), 100000);
		double a4 = scale(getFormat().getSize().getHeight(), getAdjustments().getAdjustment("adj3"), 100000);
		double a3 = scale(getFormat().getSize().getWidth(), getAdjustments().getAdjustment("adj4"), 100000);
		double a6 = scale(getFormat().getSize().getHeight(), getAdjustments().getAdjustment("adj5"), 100000);
		double a5 = scale(getFormat().getSize().getWidth(), getAdjustments().getAdjustment("adj6"), 100000);
		double a8 = scale(getFormat().getSize().getHeight(), getAdjustments().getAdjustment("adj7"), 100000);
		double a7 = scale(getFormat().getSize().getWidth(), getAdjustments().getAdjustment("adj8"), 100000);

		GeometryPath path = new GeometryPath(getFormat());
		// The first segment passes 0 as its third argument, while the two later segments pass 5.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, 0);
		path.lineTo(getFormat().getSize().getWidth(), 0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(a1, 0);
		path.lineTo(a1, getFormat().getSize().getHeight());
		// This run starts at (a1, a2), so its first point shares its x with the vertical line
		// above. It has no close() call.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(a1, a2);
		path.lineTo(a3, a4);
		path.lineTo(a5, a6);
		path.lineTo(a7, a8);
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustements)
	{
		// These keys must match the eight names read in buildGeometry.
		adjustements.put("adj1", 18750);
		adjustements.put("adj2", -8333);
		adjustements.put("adj3", 18750);
		adjustements.put("adj4", -16667);
		adjustements.put("adj5", 100000);
		adjustements.put("adj6", -16667);
		adjustements.put("adj7", 112963);
		adjustements.put("adj8", -8333);
	}
}
