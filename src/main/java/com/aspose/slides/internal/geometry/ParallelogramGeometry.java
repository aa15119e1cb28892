/*
 * Builds a closed outline in a 6-by-6 grid, starting at (1,0), from straight edges joined by two
 * cubicTo calls that share the values 3 and 1. Text begins one sixth of the width in, with hsize
 * from multDiv(width, 5, 6), and spans the full height.
 */
package com.aspose.slides.internal.geometry;

public class ParallelogramGeometry extends PresetGeometry
{
	public ParallelogramGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;

		hsize = multDiv(getFormat().getSize().getX(), 5.0, 6.0);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(6.0, 6.0, 0,false,true);
		path.moveTo(1.0,0.0);
		path.lineTo(6.0,0.0);
		path.cubicTo(3.0,1.0,1.62E7,-1.08E7);
		path.lineTo(1.0,6.0);
		path.cubicTo(3.0,1.0,5.4E6,1.08E7);
		path.close();

		path.setTextBounds(new ShapeBounds(getFormat().getSize().getX() / 6,0,hsize,getFormat().getSize().getY()));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
