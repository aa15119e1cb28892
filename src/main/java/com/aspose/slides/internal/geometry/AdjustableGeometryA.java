/*
 * Builds a path of two separate line segments, one along the top edge (y = 0) and one along the
 * bottom edge (y = height), whose end points move with one adjustment, "adj". buildShape reads the
 * current size from the format and the adjustment on every call, derives the shifted ends with the
 * base-class formula helpers, and emits both segments into one GeometryPath3. duplicate and cloneT
 * give a fresh instance that carries only "adj", whose default is 50000.
 */
package com.aspose.slides.internal.geometry;

public class AdjustableGeometryA extends PresetGeometryBase
{
	@Override
	public int getKind()
	{
		return 1;
	}

	@Override
	public TextWarpShape duplicate()
	{
		AdjustableGeometryA result = new AdjustableGeometryA();
		// Only the "adj" value is carried over; everything else in the copy comes from its own
		// construction.
		result.getAdjustments().setValue("adj", getAdjustments().getValue("adj"));
		return result;
	}

	@Override
	public GeometryPath3 buildShape()
	{
		// The adjustment is pinned with bounds 30000 and 70000 before it is combined with the
		// width and 100000, so the default of 50000 lies inside those bounds.
		double wd3 = multiplyDivide(pin(30000, getAdjustments().getValue("adj"), 70000),
				getFormat().getSize().getWidth(), 100000);

		double xt = addSubtract(wd3, 0, getFormat().getSize().getWidth() / 2);
		double xr = addSubtract(wd3, 0, 0);
		double xb = addSubtract(getFormat().getSize().getWidth(), 0, wd3);

		double xrTwice = multiplyDivide(xr, 2, 1);
		double shift = ifElse(xt, multiplyDivide(xb, 2, 1), xrTwice);
		double negativeShift = addSubtract(0, shift, 0);
		double widthLessShift = addSubtract(getFormat().getSize().getWidth(), 0, shift);

		// the sign of xt decides which end of each line is shifted
		double topStart = ifElse(xt, 0, widthLessShift);
		double topEnd = ifElse(xt, negativeShift, getFormat().getSize().getWidth());
		double bottomStart = ifElse(xt, widthLessShift, 0);
		double bottomEnd = ifElse(xt, getFormat().getSize().getWidth(), negativeShift);

		// Both segments share one GeometryPath3 sized to the full width and height, each opened
		// with newSegment so the lines are not joined.
		GeometryPath3 shape = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		shape.newSegment();
		shape.addPoint(topStart, 0);
		shape.moveTo(topEnd, 0);
		shape.newSegment();
		shape.addPoint(bottomStart, getFormat().getSize().getHeight());
		shape.moveTo(bottomEnd, getFormat().getSize().getHeight());

		return shape;
	}

	@Override
	protected void addDefaults(AdjustableShape.AdjustmentList defaults)
	{
		defaults.add("adj", 50000);
	}

	@Override
	public Object cloneT()
	{
		return duplicate();
	}
}
