/*
 * Builds two open curve segments driven by one adjustment, "adj", which is pinned with bounds
 * 66667 and 100000 and then combined with the height. Each segment starts at the left edge, the
 * first at a height derived from the adjustment and the second at the bottom, and continues with a
 * quadTo built from the same values. duplicate and cloneT copy only "adj", whose default is 85714.
 */
package com.aspose.slides.internal.geometry;

public class AdjustableGeometryB extends PresetGeometryBase
{
	@Override
	public int getKind()
	{
		return 19;
	}

	@Override
	public TextWarpShape duplicate()
	{
		AdjustableGeometryB result = new AdjustableGeometryB();
		result.getAdjustments().setValue("adj", getAdjustments().getValue("adj"));
		return result;
	}

	@Override
	public GeometryPath3 buildShape()
	{
		double wd3 = multiplyDivide(pin(66667, getAdjustments().getValue("adj"), 100000),
			getFormat().getSize().getHeight(), 100000);

		double x1 = addSubtract(getFormat().getSize().getHeight(), 0, wd3);
		double y1 = addSubtract(0, wd3, 0);
		double x2 = addSubtract(0, x1, 0);

		GeometryPath3 shape = new GeometryPath3(getFormat().getSize().getWidth(),
			getFormat().getSize().getHeight(), 0, false, true);

		shape.newSegment();
		shape.addPoint(0, x2);
		// Both quadTo calls take identical arguments, so the two curves differ only in where their
		// segments start.
		shape.quadTo(x1, getFormat().getSize().getWidth() / 2, 10800000, 10800000);
		shape.newSegment();
		shape.addPoint(0, getFormat().getSize().getHeight());
		shape.quadTo(x1, getFormat().getSize().getWidth() / 2, 10800000, 10800000);

		return shape;
	}

	@Override
	protected void addDefaults(AdjustableShape.AdjustmentList defaults)
	{
		defaults.add("adj", 85714);
	}

	@Override
	public Object cloneT()
	{
		return duplicate();
	}
}
