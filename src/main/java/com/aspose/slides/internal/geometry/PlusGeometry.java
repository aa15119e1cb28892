/*
 * Draws a closed outline in a 20-by-20 grid, starting at (0,2), from four cubicTo calls that share
 * the values 2 and 5 and one straight edge to (20,18). Text spans the full width and starts one
 * fifth of the height down, with vsize from multDiv(height, 4, 5).
 */
package com.aspose.slides.internal.geometry;

public class PlusGeometry extends PresetGeometry
{
	public PlusGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double vsize = 0;

		multDiv(getFormat().getSize().getY(), 9.0, 10.0);
		vsize = multDiv(getFormat().getSize().getY(),4.0, 5.0);
		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(20.0, 20.0, 0,false,true);
		path.moveTo(0,2.0);
		path.cubicTo(2.0,5.0,1.08E7,-1.08E7);
		path.cubicTo(2.0,5.0,1.08E7,1.08E7);
		path.lineTo(20.0,18.0);
		path.cubicTo(2.0,5.0,0.0,-1.08E7);
		path.cubicTo(2.0,5.0,0.0,1.08E7);
		path.close();

		path.setTextBounds(new ShapeBounds(0,getFormat().getSize().getY() / 5,getFormat().getSize().getX(),vsize));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
