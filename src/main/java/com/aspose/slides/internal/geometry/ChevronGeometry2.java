/*
 * Builds a two-stroke path from one adjustment: createPath limits "adj" to 0..71431, turns it into
 * a share of the frame height, and opens two segments running from the left edge to the right
 * edge. createCopy and cloneT copy only "adj" into a new instance, and applyDefaults starts it at
 * 55555.
 */
package com.aspose.slides.internal.geometry;

public class ChevronGeometry2 extends PresetGeometryBase
{
	@Override
	public int getPresetId()
	{
		return 37;
	}

	@Override
	public TextWarpShape createCopy()
	{
		ChevronGeometry2 shape = new ChevronGeometry2 ();
		shape.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return shape;
	}

	@Override
	public GeometryPath3 createPath()
	{
		double p1 = pin(0.0, getAdjustments().getValue("adj"), 71431.0);
		// With height 200 and the default 55555, periodicity is 111.11, so x is 111.11 and y is
		// 88.89.
		double periodicity = mulDiv(p1, getFormat().getSize().getHeight(), 100000.0);
		double x = addSubtract(0.0, periodicity, 0.0);
		double y = addSubtract(getFormat().getSize().getHeight(), 0.0, periodicity);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// The first stroke gets (0, x) and (width, 0), the second (0, height) and (width, y), so
		// the two strokes slope in opposite directions.
		path.newSegment();
		path.addPoint(0.0, x);
		path.moveTo(getFormat().getSize().getWidth(), 0.0);
		path.newSegment();
		path.addPoint(0.0, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), y);
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj", 55555.0);
	}

	@Override
	public Object cloneT()
	{
		return createCopy();
	}
}
