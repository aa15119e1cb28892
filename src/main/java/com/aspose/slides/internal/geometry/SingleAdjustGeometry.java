/*
 * Builds a two-segment path from one adjustment "adj", which defaults to 50000, is pinned to
 * 0..93750 and is scaled against the shape height into hadj. The first segment starts at the
 * top-left corner. Its lineTo receives a point at half the width and height y, then the top-right
 * corner. The second segment starts at the bottom-left corner. copyShape, which cloneT also
 * returns, copies only "adj" into a new instance.
 */
package com.aspose.slides.internal.geometry;

public class SingleAdjustGeometry extends PresetGeometryBase
{
	public SingleAdjustGeometry()
	{
	}

	@Override
	public int getAdjustCount()
	{
		return 30;
	}

	@Override
	public TextWarpShape copyShape()
	{
		SingleAdjustGeometry shape = new SingleAdjustGeometry();
		shape.getAdjustments().set("adj",getAdjustments().get("adj"));
		return shape;
	}

	@Override
	public GeometryPath3 buildPath()
	{
		// Pinned adjustment scaled to the shape height
		double adj = pin(0.0, getAdjustments().get("adj"), 93750.0);
		double hadj = multDiv(adj,getFormat().getSize().getY(),100000.0);

		// Calculate the offset
		double y = 0;

		// y is passed through addSub with hadj twice, so the middle point's height builds on the
		// scaled adjustment twice.
		y = addSub(y,hadj,0.0);
		y = addSub(y,hadj,0.0);

		// Create path
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getX(), getFormat().getSize().getY(), 0, false, true);

		path.newSegment();
		path.addPoint(0, 0);
		path.lineTo(new Point2D2(getFormat().getSize().getX() / 2, y), new Point2D2(getFormat().getSize().getX(), 0));

		path.newSegment();
		path.addPoint(0, getFormat().getSize().getY());
		path.moveTo(getFormat().getSize().getX(),getFormat().getSize().getY());


		// Return the finished path
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
		adj.setDefault("adj",50000.0);
	}

	@Override
	public Object cloneT(){
		return copyShape();
	}
}
