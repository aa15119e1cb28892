/*
 * Builds a two-stroke path like the arc preset, except that the right end of the first stroke sits
 * at a quarter of the height remaining below periodicity. "adj" is limited to 28570..100000 with a
 * default of 44444, and createCopy and cloneT copy only that value.
 */
package com.aspose.slides.internal.geometry;

public class SliceGeometry extends PresetGeometryBase
{
	@Override
	public int getPresetId()
	{
		return 40;
	}

	@Override
	public TextWarpShape createCopy()
	{
		SliceGeometry shape = new SliceGeometry ();
		shape.getAdjustments().setValue("adj", this.getAdjustments().getValue("adj"));
		return shape;
	}

	@Override
	public GeometryPath3 createPath()
	{
		double p1 = pin(28570.0, getAdjustments().getValue("adj"), 100000.0);
		double periodicity = mulDiv(p1, getFormat().getSize().getHeight(), 100000.0);
		double x = addSubtract(0.0, periodicity, 0.0);
		// addSubtract(0, v, 0) passes v through, so y = (height − periodicity)/4; with height 200
		// and the default, periodicity is 88.89 and y is 27.78.
		double y = addSubtract(0.0, mulDiv(addSubtract(getFormat().getSize().getHeight(), 0.0, periodicity), 1.0, 4.0), 0.0);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.newSegment();
		// The first stroke gets (0,0) and (width, y), and the second gets (0, x) and the
		// bottom-right corner.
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
		formulas.addValue("adj", 44444.0);
	}

	@Override
	public Object cloneT()
	{
		return createCopy();
	}
}
