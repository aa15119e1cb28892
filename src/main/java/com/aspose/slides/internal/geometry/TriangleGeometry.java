/*
 * Draws a closed five-point outline in a 10-by-10 grid: a full top edge, sides running down to 8,
 * and a point at (5,10). Text covers the full width, with vsize from multDiv(height, 4, 5), the
 * same 8-of-10 level where the sides end.
 */
package com.aspose.slides.internal.geometry;

public class TriangleGeometry extends PresetGeometry
{
	public TriangleGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double vsize = 0;

		vsize = multDiv(getFormat().getSize().getY(),4.0, 5.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(10, 10, 0,false,true);
		path.moveTo(0.0,0.0);
		path.lineTo(10,0.0);
		path.lineTo(10,8);
		path.lineTo(5,10);
		path.lineTo(0,8);
		path.close();

		path.setTextBounds(new ShapeBounds(0,0,getFormat().getSize().getX(),vsize));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
