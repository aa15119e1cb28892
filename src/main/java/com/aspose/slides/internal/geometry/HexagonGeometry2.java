/*
 * Draws a closed six-sided outline in a 10-by-10 grid. Its top and bottom edges run from 2 to 8,
 * and its side points sit at mid-height. Text starts one fifth of the width in, with hsize from
 * multDiv(width, 4, 5), and spans the full height.
 */
package com.aspose.slides.internal.geometry;

public class HexagonGeometry2 extends PresetGeometry
{
	public HexagonGeometry2(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;

		hsize = multDiv(getFormat().getSize().getX(), 4.0, 5.0);
		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(10.0, 10.0, 0,false,true);
		path.moveTo(0.0,5.0);
		path.lineTo(2.0, 0.0);
		path.lineTo(8.0, 0.0);
		path.lineTo(10.0,5.0);
		path.lineTo(8.0,10.0);
		path.lineTo(2.0,10.0);
		path.close();

		path.setTextBounds(new ShapeBounds(getFormat().getSize().getX() / 5,0,hsize,getFormat().getSize().getY()));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
