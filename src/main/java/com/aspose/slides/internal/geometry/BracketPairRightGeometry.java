/*
 * Builds an ArcPathBuilder with two open segments that start at x0 = 0 and each add one quadTo.
 * adj has clamp bounds 50000..99000 and default 60000, and is scaled by the height to give y1.
 * Half of y1, x2, is used as the arc's first argument and as the offset for both start points. y3
 * comes from zero and y4 from the height. copy and cloneT carry over only adj.
 */
package com.aspose.slides.internal.geometry;

public class BracketPairRightGeometry extends ShapeGeometryBase
{


	@Override
	public int getShapeType()
	{
		return 8;
	}

	@Override
	public ShapeGeometry copy()
	{
		BracketPairRightGeometry g = new BracketPairRightGeometry();
		g.getAdjustValues().setValue("adj", getAdjustValues().getValue("adj"));
		return g;
	}

	@Override
	public ArcPathBuilder buildFrame()
	{
		double x0, y1, x2;
		x0 = 0;
		y1 = scaleProduct(clamp(50000, getAdjustValues().getValue("adj"), 99000), getFormat().getSize().getHeight(), 100000.0);
		offsetBy(0, y1, 0);
		x2 = scaleProduct(y1, 1, 2.0);
		double y3 = offsetBy(x0, x2, 0);
		double y4 = offsetBy(getFormat().getSize().getHeight(), 0, x2);

		ArcPathBuilder path = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(x0, y3);
		// The last quadTo argument is negative here, the opposite sign of the one in
		// BracketPairLeftGeometry. Both arcs in this method share it.
		path.quadTo(x2, getFormat().getSize().getWidth() / 2.0, 10800000, -2.1599999E07);
		path.newSegment();
		path.addPoint(x0, y4);
		path.quadTo(x2, getFormat().getSize().getWidth() / 2.0, 10800000, -2.1599999E07);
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
