/*
 * Builds a rectangle with its top-right corner cut by a diagonal whose size is "adj" as a share of
 * the shorter side, limited to 0..50000. For width 200, height 100 and the default 16667, the cut
 * is 16.67, so the outline runs (0,0), (183.33,0), (200,16.67), (200,100), (0,100).
 */
package com.aspose.slides.internal.geometry;

public class SimpleAdjustGeometry extends PresetGeometry
{
	public SimpleAdjustGeometry(TextWarpFormat context)
	{
		super(context);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double adj = pin(0.0, getAdjustments().getValue("adj"), 50000.0);
		double x2 = mulDiv(com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000.0);
		double x3 = addSubtract(getFormat().getSize().getWidth(), 0.0, x2);
		double x4 = mulDiv(x2, 1.0, 2.0);
		double x5 = addDivide(x3, getFormat().getSize().getWidth(), 2.0);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0.0, 0.0);
		path.lineTo(x3, 0.0);
		path.lineTo(getFormat().getSize().getWidth(), x2);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(0.0, getFormat().getSize().getHeight());
		path.close();
		// The text box keeps clear of half the cut at the top (8.33 in the example) and ends at
		// the midpoint of the cut edge, x5 = (183.33 + 200)/2 = 191.67.
		path.setTextBounds(new ShapeBounds(0.0, x4, x5, getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj", 16667.0);
	}
}
