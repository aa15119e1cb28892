/*
 * Builds a two-stroke path from one adjustment value. createPath limits "adj", scales it by the
 * frame height, and opens two segments, each given a point on the left edge and a point on the
 * right edge. createCopy and cloneT carry only "adj" into a new instance, and applyDefaults seeds
 * it with 44445.
 */
package com.aspose.slides.internal.geometry;

public class ArcGeometry extends PresetGeometryBase
{
	@Override
	public int getPresetId()
	{
		return 38;
	}

	@Override
	public TextWarpShape createCopy()
	{
		ArcGeometry shape = new ArcGeometry ();
		shape.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return shape;
	}

	@Override
	public GeometryPath3 createPath()
	{
		// The lower limit of 28569 keeps the second stroke's left end at least that share of
		// 100000 down the height; with height 200 and the default, periodicity is 88.89.
		double p1 = pin(28569.0, getAdjustments().getValue("adj"), 100000.0);
		double periodicity = mulDiv(p1, getFormat().getSize().getHeight(), 100000.0);
		// x equals periodicity and y is height minus periodicity, so for height 200 and the
		// default, x is 88.89 and y is 111.11.
		double x = addSubtract(0.0, periodicity, 0.0);
		double y = addSubtract(getFormat().getSize().getHeight(), 0.0, periodicity);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		path.addPoint(0.0, 0.0);
		path.moveTo(getFormat().getSize().getWidth(), y);
		path.newSegment();
		path.addPoint(0.0, x);
		path.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj", 44445.0);
	}

	@Override
	public Object cloneT()
	{
		return createCopy();
	}
}
