/*
 * Builds a two-segment default path inside a single `GeometryPath3`: a straight top run, then a
 * curve from the bottom-left corner to the bottom-right corner. Its middle point at half the width
 * is set by the adj adjustment. `copy` and `cloneT` create a new instance that carries over only
 * adj.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class MoonGeometry extends PresetGeometryBase
{
	@Override
	public int getShapeType()
	{
		// A fixed shape-type identifier is returned for this class.
		return 28;
	}

	@Override
	public TextWarpShape copy()
	{
		MoonGeometry moonGeometry = new MoonGeometry();
		// Only adj is carried over to the new instance.
		moonGeometry.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return moonGeometry;
	}

	@Override
	public GeometryPath3 createDefaultPath()
	{
		// adj is pinned to 6250 through 100000, so r never drops to zero. r is scaled against the
		// shorter side of the box.
		double r = multiplyDivide(pin(6250.0, getAdjustments().getValue("adj"), 100000.0), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), 100000.0);
		double x2 = addSubtract(getFormat().getSize().getHeight(), 0.0, r);
		// y is built from r and x2, where x2 is the height less r. y becomes the middle point of
		// the lower curve.
		double y = addSubtract(addSubtract(0.0, r, 0.0), 0.0, x2);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(0.0, 0.0);
		path.moveTo(getFormat().getSize().getWidth(), 0.0);
		path.newSegment();
		path.addPoint(0.0, getFormat().getSize().getHeight());
		// The curve runs from (0, height) through (width/2, y) to (width, height).
		path.lineTo(new Point2D2(getFormat().getSize().getWidth() / 2.0, y), new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		adj.put("adj", 50000.0);
	}

	@Override
	public Object cloneT()
	{
		return copy();
	}
}
