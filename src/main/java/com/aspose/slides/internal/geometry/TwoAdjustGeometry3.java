/*
 * Builds a closed eight-point outline with two cut sizes taken from the shorter side, each limited
 * to 0..50000. "adj1" cuts the top-left and bottom-right corners and "adj2" cuts the other two.
 * The text box is inset on every side by half of the larger cut.
 */
package com.aspose.slides.internal.geometry;

public class TwoAdjustGeometry3 extends PresetGeometry
{
	public TwoAdjustGeometry3(TextWarpFormat context)
	{
		super(context);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double adj1 = pin(0.0, getAdjustments().getValue("adj1"), 50000.0);
		double adj2 = pin(0.0, getAdjustments().getValue("adj2"), 50000.0);
		double x1 = mulDiv(
				com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
				adj1, 100000.0);
		double x2 = addSubtract(getFormat().getSize().getWidth(), 0.0, x1);
		double y2 = addSubtract(getFormat().getSize().getHeight(), 0.0, x1);
		double x1a = mulDiv(com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
				adj2, 100000.0);
		double x3 = addSubtract(getFormat().getSize().getWidth(), 0.0, x1a);
		double y3 = addSubtract(getFormat().getSize().getHeight(), 0.0, x1a);
		// Picks x1 when x1 − x1a is positive and otherwise x1a, so x4 is the larger of the two
		// cuts.
		double x4 = conditional(addSubtract(x1, 0.0, x1a), x1, x1a);
		double mid = mulDiv(x4, 1.0, 2.0);
		double x5 = addSubtract(getFormat().getSize().getWidth(), 0.0, mid);
		double y5 = addSubtract(getFormat().getSize().getHeight(), 0.0, mid);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// With the default adj1 of 0, x1 is 0, so the outline starts at (0,0) and those two
		// corners stay square.
		path.moveTo(x1, 0.0);
		path.lineTo(x3, 0.0);
		path.lineTo(getFormat().getSize().getWidth(), x1a);
		path.lineTo(getFormat().getSize().getWidth(), y2);
		path.lineTo(x2, getFormat().getSize().getHeight());
		path.lineTo(x1a, getFormat().getSize().getHeight());
		path.lineTo(0.0, y3);
		path.lineTo(0.0, x1);
		path.close();
		// For width 200, height 100 and the defaults, x1a is 16.67 and mid is 8.33, so the text
		// box spans (8.33, 8.33) to (191.67, 91.67).
		path.setTextBounds(new ShapeBounds(mid, mid, x5, y5));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj1", 0.0);
		formulas.addValue("adj2", 16667.0);
	}
}
