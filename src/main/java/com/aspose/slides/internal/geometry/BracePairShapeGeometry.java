/*
 * Produces a full-size closed rectangle followed by an open three-point polyline placed by six
 * adjustments. adj1, adj3 and adj5 scale the height into y2, y3 and y4, while adj2, adj4 and adj6
 * scale the width into x2, x3 and x4, each against 100000. The text bounds cover the whole size.
 */
package com.aspose.slides.internal.geometry;

public class BracePairShapeGeometry extends PresetGeometry
{
	public BracePairShapeGeometry(TextWarpFormat format)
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
		// With the default adj5 of 112500, which exceeds the 100000 divisor, y4 lands below the
		// bottom edge, and the negative defaults for adj2, adj4 and adj6 put every polyline x left
		// of zero.
		double y4 = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj5"), 100000);
		double x4 = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj6"), 100000);

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		geometry.moveTo(0, 0);
		geometry.lineTo(getFormat().getSize().getWidth(), 0);
		geometry.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		geometry.lineTo(0, getFormat().getSize().getHeight());
		geometry.close();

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
		handler.setDefaultValue("adj1", 18750);
		handler.setDefaultValue("adj2", -8333);
		handler.setDefaultValue("adj3", 18750);
		handler.setDefaultValue("adj4", -16667);
		handler.setDefaultValue("adj5", 112500);
		handler.setDefaultValue("adj6", -46667);
	}
}
