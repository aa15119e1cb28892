/*
 * Defines the cascade preset (type 4) as two guide paths across the format width. One is a
 * straight top line. The other is a lower polyline that dips to the bottom center, with its ends
 * at a height set by adj.
 */
package com.aspose.slides.internal.geometry;

public class TextCascadeShape extends PresetGeometryBase
{
	/**
	 * Gets the preset identifier.
	 * 
	 * @return The preset identifier.
	 */
	@Override
	public int getTypeId()
	{
		return 4;
	}

	/**
	 * Duplicates the shape.
	 * 
	 * @return The shape duplicate.
	 */
	@Override
	public TextWarpShape duplicate()
	{
		TextCascadeShape shape = new TextCascadeShape();
		// Only adj is copied here.
		shape.getAdjustments().set("adj", this.getAdjustments().get("adj"));
		return shape;
	}
	
	@Override
	public GeometryPath3 buildGeometry()
	{
		double adj = pin(0.0, getAdjustments().get("adj"), 100000.0);
		// baseline is adj as a fraction of 100000 of the height. Height 100 with the default 50000
		// gives 50, so the lower path runs through (0,50), (w/2,100) and (w,50).
		double baseline = multiplyDivide(adj, getFormat().getSize().getHeight(), 100000.0);

		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		path.newSegment();
		path.addPoint(0.0, 0.0);
		path.moveTo(getFormat().getSize().getWidth(), 0.0);

		path.newSegment();
		path.addPoint(0.0, baseline);
		path.moveTo(getFormat().getSize().getWidth() / 2.0, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), baseline);
		return path;
	}

	@Override
	protected void setDefaults(AdjustmentList adjustments)
	{
		adjustments.add("adj", 50000.0);
	}

	@Override
	public Object cloneT()
	{
		return this.duplicate();
	}
}
