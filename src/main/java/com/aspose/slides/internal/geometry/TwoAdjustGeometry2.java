/*
 * Builds a closed outline from two adjustments, "adj1" and "adj2": it moves to a start point
 * derived from the first, runs a cubicTo with half the height, half the width, the start value and
 * the sweep, then draws a line to the center and closes. The text rectangle is centered on the
 * shape, with offsets from the fixed value 2700000. Defaults are 0 and 16200000.
 */
package com.aspose.slides.internal.geometry;

public class TwoAdjustGeometry2 extends PresetGeometry
{
	@Override
	public GeometryPath buildGeometry()
	{
        // Both adjustments are pinned with bounds 0 and 21599999 before any other use.
        double a = pin(0, getAdjustments().getValue("adj1"), 21599999);
        double b = pin(0, getAdjustments().getValue("adj2"), 21599999);

		// sweep from the start angle to the end angle, kept positive
		double sweep = addSubtract(b, 0, a);
		double sweepAngle = ifElse(sweep, sweep, addSubtract(sweep, 21600000, 0));

		double wd2 = getFormat().getSize().getWidth() / 2;
		double hd2 = getFormat().getSize().getHeight() / 2;

		// sin takes the half width and cos the half height; both feed cosArcTan and sinArcTan,
		// whose results are added as offsets to the center (wd2, hd2).
		double startSin = sin(wd2, a);
		double startCos = cos(hd2, a);
		double startDx = cosArcTan(wd2, startCos, startSin);
		double startDy = sinArcTan(hd2, startCos, startSin);
		double startX = addSubtract(wd2, startDx, 0);
		double startY = addSubtract(hd2, startDy, 0);

		double endSin = sin(wd2, b);
		double endCos = cos(hd2, b);
		double endDx = cosArcTan(wd2, endCos, endSin);
		double endDy = sinArcTan(hd2, endCos, endSin);
		addSubtract(wd2, endDx, 0);
		addSubtract(hd2, endDy, 0);

		// textDx and textDy are subtracted from and added to the center, so the text rectangle is
		// symmetric about it.
		double textDx = cos(wd2, 2700000);
		double textDy = sin(hd2, 2700000);
		double textX1 = addSubtract(wd2, 0, textDx);
		double textX2 = addSubtract(wd2, textDx, 0);
		double textY1 = addSubtract(hd2, 0, textDy);
		double textY2 = addSubtract(hd2, textDy, 0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(startX, startY);
        path.cubicTo(getFormat().getSize().getHeight() / 2, getFormat().getSize().getWidth() / 2, a, sweepAngle);
		path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight() / 2);
		path.close();

		path.setTextBounds(new ShapeBounds(textX1, textY1, textX2, textY2));

		return path;
	}

	@Override
	protected void addDefaults(AdjustableShape.AdjustmentList defaults)
	{
		defaults.add("adj1", 0);
		defaults.add("adj2", 16200000);
	}

	public TwoAdjustGeometry2(TextWarpFormat format)
	{
		super(format);
	}
}
