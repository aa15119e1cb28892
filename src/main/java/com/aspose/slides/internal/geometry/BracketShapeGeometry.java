/*
 * Builds a full-size closed rectangle followed by two open segments: a vertical line at x2
 * spanning the full height, then a polyline from (x2, y2) through (x3, y3) to (x4, y4). The odd
 * adjustments are scaled from the height and the even ones from the width, each against 100000,
 * and the text bounds cover the whole size.
 */
package com.aspose.slides.internal.geometry;

public class BracketShapeGeometry extends PresetGeometry
{
	public BracketShapeGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double y2 = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj1"), 100000);
		double x2 = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj2"), 100000);
		double y3 = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj3"), 100000);
		double x3 = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj4"), 100000);
		double y4 = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj5"), 100000);
		double x4 = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj6"), 100000);

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		geometry.moveTo(0, 0);
		geometry.lineTo(getFormat().getSize().getWidth(), 0);
		geometry.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		geometry.lineTo(0, getFormat().getSize().getHeight());
		geometry.close();

		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		geometry.moveTo(x2, 0);
		geometry.lineTo(x2, getFormat().getSize().getHeight());

		// The polyline's first point reuses x2, so it begins on the vertical line drawn just
		// above, at height y2, which is 18.75% of the height with the default adj1.
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		geometry.moveTo(x2, y2);
		geometry.lineTo(x3, y3);
		geometry.lineTo(x4, y4);

		geometry.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return geometry;
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		// These defaults are the same as BracePairShapeGeometry's, so the polyline ends outside
		// the rectangle unless the adjustments are changed.
		handler.setDefaultValue("adj1", 18750);
		handler.setDefaultValue("adj2", -8333);
		handler.setDefaultValue("adj3", 18750);
		handler.setDefaultValue("adj4", -16667);
		handler.setDefaultValue("adj5", 112500);
		handler.setDefaultValue("adj6", -46667);
	}
}
