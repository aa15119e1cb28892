/*
 * Builds one open segment: a straight line from (0, 0) to (width, height), with text bounds
 * covering the full size. The shape reads no adjustments, so addDefaults adds nothing.
 */
package com.aspose.slides.internal.geometry;

public class Rectangle3 extends PresetGeometry
{
	public Rectangle3(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(0, 0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustements)
	{
	}
}
