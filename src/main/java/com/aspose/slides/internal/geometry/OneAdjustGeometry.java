/*
 * Builds a closed four-point outline on the frame size whose slanted sides are offset by "adj" as
 * a share of the shorter side. maxAdj grows with the width-to-height ratio, so on wide frames the
 * offset can reach the full width. The text box is inset from every edge by a fraction that also
 * grows with "adj".
 */
package com.aspose.slides.internal.geometry;

public class OneAdjustGeometry extends PresetGeometry
{
	public OneAdjustGeometry(TextWarpFormat context)
	{
		super(context);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// For width 200 and height 100, min is 100 and maxAdj is 200000, so adj can range up to
		// twice the shorter side.
		double maxAdj = mulDiv(100000.0, getFormat().getSize().getWidth(),
				com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj = pin(0.0, getAdjustments().getValue("adj"), maxAdj);
		double diff = mulDiv(com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 200000.0);
		// With that frame and the default 25000, adjDiff is 25 and x3 is 175, giving the outline
		// (0,100), (25,0), (200,0), (175,100).
		double adjDiff = mulDiv(com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000.0);
		double x2 = addSubtract(getFormat().getSize().getWidth(), 0.0, diff);
		double x3 = addSubtract(getFormat().getSize().getWidth(), 0.0, adjDiff);
		double mid = mulDiv(x3, 1.0, 2.0);
		double x4 = addSubtract(getFormat().getSize().getWidth(), 0.0, mid);
		double x5 = mulDiv(getFormat().getSize().getWidth() / 2.0, adj, maxAdj);
		// x6 = (1 + 5·adj/maxAdj)/12; for the example, (1 + 0.625)/12 ≈ 0.1354, so wD ≈ 27.08 and
		// hD ≈ 13.54.
		double x6 = addDivide(1.0, mulDiv(5.0, adj, maxAdj), 12.0);
		double wD = mulDiv(x6, getFormat().getSize().getWidth(), 1.0);
		double hD = mulDiv(x6, getFormat().getSize().getHeight(), 1.0);
		double x7 = addSubtract(getFormat().getSize().getWidth(), 0.0, wD);
		double x8 = addSubtract(getFormat().getSize().getHeight(), 0.0, hD);
		double bottomAdj = pin(0.0, mulDiv(getFormat().getSize().getHeight(), getFormat().getSize().getWidth() / 2.0, adjDiff), getFormat().getSize().getHeight());
		double y4 = addSubtract(getFormat().getSize().getHeight(), 0.0, bottomAdj);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0.0, getFormat().getSize().getHeight());
		path.lineTo(adjDiff, 0.0);
		path.lineTo(getFormat().getSize().getWidth(), 0.0);
		path.lineTo(x3, getFormat().getSize().getHeight());
		path.close();
		// For the example, the text box spans (27.08, 13.54) to (172.92, 86.46).
		path.setTextBounds(new ShapeBounds(wD, hD, x7, x8));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj", 25000.0);
	}
}
