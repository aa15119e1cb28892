/*
 * Draws a closed rectangle whose corners are given as 0 and 1 in the 1-by-1 space passed to
 * addSegment. The text box gets the shape's full width and height, measured from the origin.
 */
package com.aspose.slides.internal.geometry;

public class RectangleGeometry extends PresetGeometry
{
	public RectangleGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(1, 1, 0,false,true);
		path.moveTo(0, 0.0);
		path.lineTo(1, 0.0);
		path.lineTo(1, 1);
		path.lineTo(0, 1);
		path.close();

		path.setTextBounds(new ShapeBounds(0,0,getFormat().getSize().getX(),getFormat().getSize().getY()));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
