/*
 * Creates a default path of six segments: the top edge, four curves across the width, and the
 * bottom edge. The curves start at 3, 30, 36, 63 and 70 hundredths-based offsets derived from the
 * height, and their middle points move with the adj adjustment. `copy` creates a new instance that
 * keeps only adj.
 */
package com.aspose.slides.internal.geometry;

public class RibbonGeometry extends TextColumnLayout
{
	@Override
	public int getShapeType()
	{
		// A fixed shape-type identifier is returned for this class.
		return 32;
	}

	@Override
	public TextWarpShape copy()
	{
		RibbonGeometry ribbonGeometry = new RibbonGeometry();
		ribbonGeometry.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return ribbonGeometry;
	}

	@Override
	public GeometryPath3 createDefaultPath()
	{
		// adj is held between 3000 and 47000. The default of 25000 lies within that range.
		double adj = pin(3000.0, getAdjustments().getValue("adj"), 47000.0);
		double iAdj = multiplyDivide(adj, getFormat().getSize().getHeight(), 100000.0);
		// x1 to x5 are all taken from the height, not the width, using 3, 30, 36, 63 and 70 over
		// 100. They serve as vertical offsets.
		double x1 = multiplyDivide(getFormat().getSize().getHeight(), 3.0, 100.0);
		double x2 = multiplyDivide(getFormat().getSize().getHeight(), 30.0, 100.0);
		double x3 = multiplyDivide(getFormat().getSize().getHeight(), 36.0, 100.0);
		double x4 = multiplyDivide(getFormat().getSize().getHeight(), 63.0, 100.0);
		double x5 = multiplyDivide(getFormat().getSize().getHeight(), 70.0, 100.0);
		// iAdjInv is the height less iAdj, mirroring the adjusted offset from the bottom.
		double iAdjInv = addSubtract(getFormat().getSize().getHeight(), 0.0, iAdj);
		// x6 and x7 sit x1 below and above iAdj, and x8 and x9 do the same around iAdjInv. The
		// pairs give the upper and lower curves their own middle points.
		double x6 = addSubtract(iAdj, 0.0, x1);
		double x7 = addSubtract(iAdj, x1, 0.0);
		double x8 = addSubtract(iAdjInv, 0.0, x1);
		double x9 = addSubtract(iAdjInv, x1, 0.0);
		// Each middle point x10 to x13 combines one shifted offset with its base row, x2 to x5.
		// Because of this, the curves shift with adj while their end points stay fixed.
		double x10 = addSubtract(x6, x6, x2);
		double x11 = addSubtract(x7, x7, x3);
		double x12 = addSubtract(x8, x8, x4);
		double x13 = addSubtract(x9, x9, x5);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		// The first segment is a straight run along the top, from (0, 0) to (width, 0).
		path.addPoint(0.0, 0.0);
		path.moveTo(getFormat().getSize().getWidth(), 0.0);
		path.newSegment();
		path.addPoint(0.0, x2);
		// Each curve segment starts at the left edge and ends at the right edge at the same
		// height. Its middle point is at half the width.
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x10), new Point2D2(getFormat().getSize().getWidth(), x2));
		path.newSegment();
		path.addPoint(0.0, x3);
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x11), new Point2D2(getFormat().getSize().getWidth(), x3));
		path.newSegment();
		path.addPoint(0.0, x4);
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x12), new Point2D2(getFormat().getSize().getWidth(), x4));
		path.newSegment();
		path.addPoint(0.0, x5);
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, x13), new Point2D2(getFormat().getSize().getWidth(), x5));
		path.newSegment();
		// The last segment runs along the bottom, from (0, height) to (width, height).
		path.addPoint(0.0, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		adj.put("adj", 25000.0);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
