/*
 * Creates a default path of four segments: a top edge, two curves starting at 45 and 55
 * hundredths-based offsets of the height, and a bottom edge. The middle points of the curves move
 * with the adj adjustment. `copy` creates a new instance that carries only adj.
 */
package com.aspose.slides.internal.geometry;

public class WaveGeometry extends TextColumnLayout
{
	@Override
	public int getShapeType()
	{
		// A fixed shape-type identifier is returned for this class.
		return 31;
	}

	@Override
	public TextWarpShape copy()
	{
		WaveGeometry waveGeometry = new WaveGeometry();
		waveGeometry.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return waveGeometry;
	}

	@Override
	public GeometryPath3 createDefaultPath()
	{
		// adj is pinned to 5000 through 95000 and scaled against the height. The default of 35000
		// lies within that range.
		double i = multiplyDivide(pin(5000.0, getAdjustments().getValue("adj"), 95000.0), getFormat().getSize().getHeight(), 100000.0);
		// x1, x2 and x3 come from the height using 5, 45 and 55 over 100. x2 and x3 set the fixed
		// rows of the two curves.
		double x1 = multiplyDivide(getFormat().getSize().getHeight(), 5.0, 100.0);
		double x2 = multiplyDivide(getFormat().getSize().getHeight(), 45.0, 100.0);
		double x3 = multiplyDivide(getFormat().getSize().getHeight(), 55.0, 100.0);
		// iInv and x4 sit x1 below and above i. Each feeds the middle point of one curve, x5 or
		// x6.
		double iInv = addSubtract(i, 0.0, x1);
		double x4 = addSubtract(i, x1, 0.0);
		double x5 = addSubtract(iInv, iInv, x2);
		double x6 = addSubtract(x4, x4, x3);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(0.0, 0.0);
		path.moveTo(getFormat().getSize().getWidth(), 0.0);
		path.newSegment();
		path.addPoint(0.0, x2);
		// The first curve runs from (0, x2) to (width, x2), with its middle point at (width/2,
		// x5).
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x5), new Point2D2(getFormat().getSize().getWidth(), x2));
		path.newSegment();
		path.addPoint(0.0, x3);
		// The second curve runs from (0, x3) to (width, x3), with its middle point at (width/2,
		// x6).
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x6), new Point2D2(getFormat().getSize().getWidth(), x3));
		path.newSegment();
		// The last segment runs along the bottom, from (0, height) to (width, height).
		path.addPoint(0.0, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		adj.put("adj", 35000.0);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
