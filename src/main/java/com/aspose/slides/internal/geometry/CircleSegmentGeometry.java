/*
 * Builds a layered path on the frame size: an outer ellipse, two small ellipses, and a quadratic
 * curve whose height follows "adj". The outer ellipse is emitted twice, first as a closed segment
 * with both flags false and last as a closed segment with the final flag true. The text box is
 * centred on the frame with half-sizes wR and hR.
 */
package com.aspose.slides.internal.geometry;

public class CircleSegmentGeometry extends PresetGeometry
{
	public CircleSegmentGeometry(TextWarpFormat context)
	{
		super(context);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// adj is limited to ±4653, and its sign sets whether the curve's control point lies below
		// or above its end points.
		double adj = pin(-4653.0, getAdjustments().getValue("adj"), 4653.0);
		double x1 = mulDiv(getFormat().getSize().getWidth(), 4969.0, 21699.0);
		double x2 = mulDiv(getFormat().getSize().getWidth(), 6215.0, 21600.0);
		double x3 = mulDiv(getFormat().getSize().getWidth(), 13135.0, 21600.0);
		double x4 = mulDiv(getFormat().getSize().getWidth(), 16640.0, 21600.0);
		double x5 = mulDiv(getFormat().getSize().getHeight(), 7570.0, 21600.0);
		double x6 = mulDiv(getFormat().getSize().getHeight(), 16515.0, 21600.0);
		// With height 21600 and the default 4653, y4 is 1005.05, x7 is 16515 − 1005.05 = 15509.95,
		// and x8 is 16515 + 1005.05 + 2010.10 = 19530.14, because the second term uses 50000 and
		// so adds 2·y4.
		double y4 = mulDiv(getFormat().getSize().getHeight(), adj, 100000.0);
		double x7 = addSubtract(x6, 0.0, y4);
		double x8 = addSubtract(addSubtract(x6, y4, 0.0), mulDiv(getFormat().getSize().getHeight(), adj, 50000.0), 0.0);
		// wR and hR depend only on the frame size, so the text box does not move when "adj"
		// changes.
		double wR = multiplyCos(getFormat().getSize().getWidth() / 2.0, 2.7E06);
		double hR = multiplySin(getFormat().getSize().getHeight() / 2.0, 2.7E06);
		double x9 = addSubtract(getFormat().getSize().getWidth() / 2.0, 0, wR);
		double x10 = addSubtract(getFormat().getSize().getWidth() / 2.0, wR, 0);
		double y5 = addSubtract(getFormat().getSize().getHeight() / 2.0, 0, hR);
		double y6 = addSubtract(getFormat().getSize().getHeight() / 2.0, hR, 0);
		// x11 and y7 are the radii for both small ellipses, and each one starts at (x2, x5) or
		// (x3, x5) at the same height.
		double x11 = mulDiv(getFormat().getSize().getWidth(), 1125.0, 21600.0);
		double y7 = mulDiv(getFormat().getSize().getHeight(), 1125.0, 21600.0);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		path.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
		path.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 10800000.0, 21600000.0);
		path.close();
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, true);
		path.moveTo(x2, x5);
		path.cubicTo(y7, x11, 10800000.0, 21600000.0);
		path.moveTo(x3, x5);
		path.cubicTo(y7, x11, 10800000.0, 21600000.0);
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		// The curve runs from (x1, x7) through the control point (width/2, x8) to (x4, x7), so
		// both ends sit at the same height.
		path.moveTo(x1, x7);
		path.quadToPoints(new Point2D2(getFormat().getSize().getWidth() / 2.0, x8), new Point2D2(x4, x7));
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
		path.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, 10800000.0, 21600000.0);
		path.close();
		path.setTextBounds(new ShapeBounds(x9, y5, x10, y6));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeFormula.AdjustmentList formulas)
	{
		formulas.addValue("adj", 4653.0);
	}
}
