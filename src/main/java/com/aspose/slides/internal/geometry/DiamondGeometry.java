/*
 * Draws a closed diamond in the shape's own width and height. Its four vertices sit at the
 * midpoints of the left, top, right and bottom edges. The text box starts a quarter of the width
 * and a quarter of the height in. Its other values come from multDiv of each side by 3 over 4.
 */
package com.aspose.slides.internal.geometry;

public class DiamondGeometry extends PresetGeometry
{
	public DiamondGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;
		double vsize = 0;

		hsize = multDiv(getFormat().getSize().getX(),3.0, 4.0);
		vsize = multDiv(getFormat().getSize().getY(),3.0,4.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0,false,true);
		path.moveTo(0.0,getFormat().getSize().getY() / 2);
		path.lineTo(getFormat().getSize().getX() / 2,0.0);
		path.lineTo(getFormat().getSize().getX(),getFormat().getSize().getY() / 2);
		path.lineTo(getFormat().getSize().getX() / 2,getFormat().getSize().getY());
		path.close();

		path.setTextBounds(new ShapeBounds(getFormat().getSize().getX() / 4,getFormat().getSize().getY() / 4,hsize,vsize));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
