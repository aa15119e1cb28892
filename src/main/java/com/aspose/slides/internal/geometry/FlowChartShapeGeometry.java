/*
 * Builds a closed path that starts at the center shifted by two adjustments and runs straight to a
 * point built from scaleCos and scaleSin of the half-width and half-height. It continues with a
 * four-argument cubicTo and then closes. createPoint enlarges a given size using the same offsets
 * that inset the text bounds, and setDefaults supplies -20833 and 62500.
 */
package com.aspose.slides.internal.geometry;

public class FlowChartShapeGeometry extends PresetGeometry
{
	public FlowChartShapeGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Despite the names, adj1 is scaled against the width and adj2 against the height, and a32
		// and a33 add these shifts to the center.
		double verticalShift = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj1"), 100000);
		double horizontalShift = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj2"), 100000);
		double a32 = addSubtract(getFormat().getSize().getWidth() / 2.0, verticalShift, 0);
		double a33 = addSubtract(getFormat().getSize().getHeight() / 2.0, horizontalShift, 0);

		// angle combines both shifts through hypot, each scaled by the opposite dimension, and
		// angle2 and angle3 lie 660000 on either side of it.
		double angle = hypot(scale(verticalShift, getFormat().getSize().getHeight(), 1), scale(horizontalShift, getFormat().getSize().getWidth(), 1));
		double angle2 = addSubtract(angle, 660000, 0);
		double angle3 = addSubtract(angle, 0, 660000);

		double cosAngle2 = scaleCos(getFormat().getSize().getWidth() / 2.0, angle2);
		double sinAngle2 = scaleSin(getFormat().getSize().getHeight() / 2.0, angle2);
		double a34 = addSubtract(getFormat().getSize().getWidth() / 2.0, cosAngle2, 0);
		double a35 = addSubtract(getFormat().getSize().getHeight() / 2.0, sinAngle2, 0);

		double cosAngle3 = scaleCos(getFormat().getSize().getWidth() / 2.0, angle3);
		double sinAngle3 = scaleSin(getFormat().getSize().getHeight() / 2.0, angle3);
		double a36 = addSubtract(getFormat().getSize().getWidth() / 2.0, cosAngle3, 0);
		double a37 = addSubtract(getFormat().getSize().getHeight() / 2.0, sinAngle3, 0);

		// swAngle is the hypot of the angle2 offsets, and a39 comes from a38 and a38 plus
		// 21600000; together with the half sizes, they drive the cubicTo below.
		double swAngle = hypot(cosAngle2, sinAngle2);
		double a38 = addSubtract(hypot(cosAngle3, sinAngle3), 0, swAngle);
		double a39 = addDivide(a38, a38, addSubtract(a38, 21600000, 0));

		double cosAngle20 = scaleCos(getFormat().getSize().getWidth() / 2.0, 2700000);
		double sinAngle20 = scaleSin(getFormat().getSize().getHeight() / 2.0, 2700000);
		// The text bounds are symmetric about the center, inset horizontally by cosAngle20 and
		// vertically by sinAngle20.
		double rightVertRight = addSubtract(getFormat().getSize().getWidth() / 2.0, 0, cosAngle20);
		double rightVertLeft = addSubtract(getFormat().getSize().getWidth() / 2.0, cosAngle20, 0);
		double horizontalTop = addSubtract(getFormat().getSize().getHeight() / 2.0, 0, sinAngle20);
		double horizontalBottom = addSubtract(getFormat().getSize().getHeight() / 2.0, sinAngle20, 0);

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		geometry.moveTo(a32, a33);
		geometry.lineTo(a34, a35);
		geometry.cubicTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, swAngle, a39);
		geometry.close();
		geometry.setTextBounds(new ShapeBounds(rightVertRight, horizontalTop, rightVertLeft, horizontalBottom));

		return geometry;
	}

	@Override
	public Size2 createPoint(float width, float height)
	{
		// The result adds the margin a36 on both sides and then multiplies by 1.100000023841858;
		// for a width of 100 with an a36 of 10, that gives about 132.
		double cosAngle20 = scaleCos(width / 2.0F, 2700000);
		double sinAngle20 = scaleSin(height / 2.0F, 2700000);

		double a36 = addSubtract(width / 2.0F, 0, cosAngle20);
		double a37 = addSubtract(height / 2.0F, 0, sinAngle20);
		return new Size2((width + a36 * 2.0) * 1.100000023841858, (height + a37 * 2.0) * 1.100000023841858);
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		handler.setDefaultValue("adj1", -20833);
		handler.setDefaultValue("adj2", 62500);
	}
}
