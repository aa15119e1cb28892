/*
 * Builds an arrow-like outline from one adjustment "adj", which defaults to 50000 and is passed
 * through pin with limits 0 and 100000. The adjustment is scaled against the width and the height
 * to place the first two vertices, and also to size the text box. buildGeometry draws one closed
 * four-point segment in the shape's own size.
 */
package com.aspose.slides.internal.geometry;

public class ArrowGeometry extends PresetGeometry
{
	public ArrowGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double hsize = 0;
		double vsize = 0;

		double adj = 0;

		adj = pin(0.0, getAdjustments().get("adj"), 100000.0);
		double hadj = multDiv(getFormat().getSize().getX(),adj,100000.0);
		multDiv(hadj,1.0, 2.0);
		hsize =  addDiv(hadj,getFormat().getSize().getX(),2.0);
		double vadj = multDiv(getFormat().getSize().getY(),adj,100000.0);
		multDiv(vadj,1.0,2.0);
		vsize = addDiv(vadj, getFormat().getSize().getY(),2.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0,false,true);
		path.moveTo(0.0, vadj);
		path.lineTo(hadj,0.0);
		path.lineTo(getFormat().getSize().getX(),0.0);
		path.lineTo(0.0,getFormat().getSize().getY());
		path.close();

		// The text box starts at the origin, and its far corner values combine each scaled
		// adjustment with the full side through addDiv.
		path.setTextBounds(new ShapeBounds(0,0,hsize,vsize));

		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
		adj.setDefault("adj",50000.0);
	}
}
