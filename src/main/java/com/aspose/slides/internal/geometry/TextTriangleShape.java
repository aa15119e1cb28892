/*
 * Defines the triangle preset (type 3) as two guide paths. The upper one is a polyline that peaks
 * at the top center, with its ends at a height set by adj. The lower one is a straight line across
 * the full width at the bottom.
 */
package com.aspose.slides.internal.geometry;

/**
 * Represents a textTriangle shape.
 */
public class TextTriangleShape extends PresetGeometryBase
{
	/**
	 * Gets the shape type id.
	 * 
	 * @return The shape type id.
	 */
	@Override
	public int getTypeId()
	{
		return 3;
	}

	/**
	 * Duplicates the shape.
	 * 
	 * @return The shape duplicate.
	 */
	@Override
	public TextWarpShape duplicate()
	{
		TextTriangleShape shape = new TextTriangleShape();
		// Only adj is copied here.
		shape.getAdjustments().set("adj", this.getAdjustments().get("adj"));
		return shape;
	}
	
	@Override
	public GeometryPath3 buildGeometry()
	{
		double adj = pin(0.0, getAdjustments().get("adj"), 100000.0);
		// Height 80 with the default 50000 gives a baseline of 40. Setting adj to 100000 drops the
		// upper path's ends to the bottom corners, where the lower line starts and ends.
		double baseline = multiplyDivide(adj, getFormat().getSize().getHeight(), 100000.0);

		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		path.newSegment();
		path.addPoint(0.0, baseline);
		path.moveTo(getFormat().getSize().getWidth() / 2.0, 0);
		path.moveTo(getFormat().getSize().getWidth(), baseline);

		path.newSegment();
		path.addPoint(0.0, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());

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
