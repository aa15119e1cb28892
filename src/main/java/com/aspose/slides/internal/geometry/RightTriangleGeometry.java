/*
 * Draws a closed five-point outline in a 5-by-5 grid, cutting the top-left corner between (0,1)
 * and (1,0). Text spans the full width and starts one fifth of the height down, the same 1-in-5
 * fraction as that cut.
 */
package com.aspose.slides.internal.geometry;

public class RightTriangleGeometry extends PresetGeometry
{
	public RightTriangleGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;
		double vsize = 0;

		vsize = getFormat().getSize().getY();
		hsize = getFormat().getSize().getX();
		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(5.0, 5.0, 0,false,true);
		path.moveTo(0.0,1.0);
		path.lineTo(1.0,0.0);
		path.lineTo(5.0,0.0);
		path.lineTo(5.0,5.0);
		path.lineTo(0.0,5.0);
		path.close();

		path.setTextBounds(new ShapeBounds(0,vsize / 5,hsize,vsize));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
