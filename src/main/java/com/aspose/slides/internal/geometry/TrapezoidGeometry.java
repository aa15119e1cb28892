/*
 * Makes a default path of two segments, each running between the corners of one horizontal edge
 * with two control points at one third and two thirds of the width. The vertical position of the
 * control points comes from the adj adjustment, scaled against the shorter side. `copy` and
 * `cloneT` create a new instance that carries over only adj.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TrapezoidGeometry extends PresetGeometryBase
{
	@Override
	public int getShapeType()
	{
		// A fixed shape-type identifier is returned for this class.
		return 26;
	}

	@Override
	public TextWarpShape copy()
	{
		TrapezoidGeometry trapezoidGeometry = new TrapezoidGeometry();
		trapezoidGeometry.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return trapezoidGeometry;
	}

	@Override
	public GeometryPath3 createDefaultPath()
	{
		// adj is pinned to 0 through 37500, so the default of 18750 sits at the midpoint of that
		// range.
		double x1 = multiplyDivide(pin(0.0, getAdjustments().getValue("adj"), 37500.0), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), 100000.0);
		// x2 scales x1 by 4 over 3. x3 derives from the height and x2 and serves as the lower
		// edge's control offset.
		double x2 = multiplyDivide(x1, 4.0, 3.0);
		double x3 = addSubtract(getFormat().getSize().getHeight(), 0.0, x2);
		addSubtract(0.0, x1, 0.0);
		double x5 = addSubtract(0.0, x2, 0.0);
		double x6 = addSubtract(0.0, x3, 0.0);
		// x7 and x8 place the two control points one third of the width in from each side.
		double x7 = addSubtract(0.0, getFormat().getSize().getWidth() / 3.0, 0.0);
		double x8 = addSubtract(getFormat().getSize().getWidth(), 0.0, getFormat().getSize().getWidth() / 3.0);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(0.0, 0.0);
		// The top segment runs from (0, 0) to (width, 0), with both control points at height x5.
		path.cubicTo(new Point2D2(x7, x5), new Point2D2(x8, x5), new Point2D2(getFormat().getSize().getWidth(), 0.0));
		path.newSegment();
		path.addPoint(0.0, getFormat().getSize().getHeight());
		// The bottom segment runs from (0, height) to (width, height), with both control points at
		// height x6.
		path.cubicTo(new Point2D2(x7, x6), new Point2D2(x8, x6), new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		adj.put("adj", 18750.0);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
