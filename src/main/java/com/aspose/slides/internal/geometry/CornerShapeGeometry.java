/*
 * Produces a full-size closed rectangle, a vertical line at x2 over the whole height, and one
 * straight line from (x2, y2) to (x3, y3). adj1 and adj3 scale the height and adj2 and adj4 scale
 * the width, each against 100000.
 */
package com.aspose.slides.internal.geometry;

public class CornerShapeGeometry extends PresetGeometry
{
	public CornerShapeGeometry(TextWarpFormat format)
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

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		geometry.moveTo(0, 0);
		geometry.lineTo(getFormat().getSize().getWidth(), 0);
		geometry.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		geometry.lineTo(0, getFormat().getSize().getHeight());
		geometry.close();

		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		geometry.moveTo(x2, 0);
		geometry.lineTo(x2, getFormat().getSize().getHeight());

        // This line starts at x2, like the vertical line above, so the two meet at height y2; with
        // the default adj3 of 112500, its end lies below the bottom edge.
        geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		geometry.moveTo(x2, y2);
		geometry.lineTo(x3, y3);

		geometry.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return geometry;
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		handler.setDefaultValue("adj1", 18750);
		handler.setDefaultValue("adj2", -8333);
		handler.setDefaultValue("adj3", 112500);
		handler.setDefaultValue("adj4", -38333);
	}
}
