/*
 * Outlines a shape from three segments, each in its own small grid. The first is a closed unit
 * square. The second holds two vertical lines at 1 and 7 in an 8-unit grid. The third is a second
 * unit square drawn with different segment values. Text starts one eighth of the width in, and
 * hsize comes from multDiv(width, 7, 8).
 */
package com.aspose.slides.internal.geometry;

public class CrossGeometry extends PresetGeometry
{
	public CrossGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;

		hsize = multDiv(getFormat().getSize().getX(),7.0, 8.0);
		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(1.0, 1.0, 0,false,false);
		path.moveTo(0.0,0.0);
		path.lineTo(1.0,0.0);
		path.lineTo(1.0,1.0);
		path.lineTo(0.0,1.0);
		path.close();
		path.addSegment(8.0, 8.0, 5,false,true);
		path.moveTo(1.0,0.0);
		path.lineTo(1.0,8);
		path.moveTo(7.0,0.0);
		path.lineTo(7.0,8);
		path.addSegment(1.0, 1.0, 5,false,true);
		path.moveTo(0.0,0.0);
		path.lineTo(1.0,0.0);
		path.lineTo(1.0,1.0);
		path.lineTo(0.0,1.0);
		path.close();

		path.setTextBounds(new ShapeBounds(getFormat().getSize().getX() / 8,0.0,hsize,getFormat().getSize().getY()));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
