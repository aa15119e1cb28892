/*
 * Builds an ArcPathBuilder with two open segments, each a start point on the left edge followed by
 * one quadTo. The adj value, with clamp bounds 50000..99000 and default 60000, is scaled by the
 * height to give x1. Half of x1, y3, is both the arc's first argument and the start y of the first
 * segment. y4, the height offset by y3, is the start y of the second. copy and cloneT carry over
 * only adj.
 */
package com.aspose.slides.internal.geometry;

public class BracketPairLeftGeometry extends ShapeGeometryBase
{


	@Override
	public int getShapeType()
	{
		return 7;
	}

	@Override
	public ShapeGeometry copy()
	{
		BracketPairLeftGeometry g = new BracketPairLeftGeometry();
		g.getAdjustValues().setValue("adj", getAdjustValues().getValue("adj"));
		return g;
	}

	@Override
	public ArcPathBuilder buildFrame()
	{
		double x1;
		x1 = scaleProduct(clamp(50000, getAdjustValues().getValue("adj"), 99000), getFormat().getSize().getHeight(), 100000.0);
		offsetBy(0, x1, 0);
		double y3 = scaleProduct(x1, 1, 2.0);
		double x2 = offsetBy(0, y3, 0);
		double y4 = offsetBy(getFormat().getSize().getHeight(), 0, y3);

		ArcPathBuilder path = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(0, x2);
		// Both quadTo calls take identical arguments, so the two arcs differ only in where they
		// start.
		path.quadTo(y3, getFormat().getSize().getWidth() / 2.0, 10800000, 2.1599999E07);
		path.newSegment();
		path.addPoint(0, y4);
		path.quadTo(y3, getFormat().getSize().getWidth() / 2.0, 10800000, 2.1599999E07);
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj", 60000);
	}

	@Override
	public Object cloneT()
	{
		return this.copy();
	}

};
