/*
 * Builds a closed outline with no adjustments: it starts at the bottom-left corner, runs a cubicTo
 * using the height, the width and two fixed values, draws a line to the bottom-right corner and
 * closes. The text rectangle ends at the bottom-right corner and starts from a point found with
 * cos and sin of a fixed value applied to the width and height.
 */
package com.aspose.slides.internal.geometry;

public class SimpleBlockGeometry extends PresetGeometry
{
	@Override
	public GeometryPath buildGeometry()
	{
		double w_5400000 = cos(getFormat().getSize().getWidth(), 13500000);
		double h_5400000 = sin(getFormat().getSize().getHeight(), 13500000);

		// t1 and t2 add those cos and sin results to the full width and height, giving the
		// top-left corner of the text rectangle.
		double t1 = addSubtract(getFormat().getSize().getWidth(), w_5400000, 0);
		double t2 = addSubtract(getFormat().getSize().getHeight(), h_5400000, 0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, getFormat().getSize().getHeight());
		path.cubicTo(getFormat().getSize().getHeight(), getFormat().getSize().getWidth(), 10800000, 5400000);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.close();

		path.setTextBounds(new ShapeBounds(t1, t2, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	/**
	 * Empty because buildGeometry reads no adjustment values, so none need defaults.
	 */
	@Override
	protected void addDefaults(AdjustableShape.AdjustmentList defaults)
	{}

	public SimpleBlockGeometry(TextWarpFormat format)
	{
		super(format);
	}
}
