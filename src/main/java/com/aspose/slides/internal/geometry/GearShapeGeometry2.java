/*
 * Builds one closed polygon that traces the rectangle clockwise from the top-left corner and
 * inserts two breakpoints with a notch point between them on each side. adj1 and adj2 move a
 * reference point from the center by width- and height-scaled shifts. The breakpoints scale those
 * shifts again by the side length over 12, and the notch coordinates combine slope, the shifts and
 * the reference point through addDivide.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class GearShapeGeometry2 extends PresetGeometry
{
	public GearShapeGeometry2(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double horizontalShift = scale(getFormat().getSize().getWidth(), getAdjustments().getValue("adj1"), 100000);
		double verticalShift = scale(getFormat().getSize().getHeight(), getAdjustments().getValue("adj2"), 100000);

		double upperLeftX = addSubtract(getFormat().getSize().getWidth() / 2.0, horizontalShift, 0);
		double upperLeftY = addSubtract(getFormat().getSize().getHeight() / 2.0, verticalShift, 0);

		double horizontalDiff = addSubtract(upperLeftX, 0, getFormat().getSize().getWidth() / 2.0);
		double verticalDiff = addSubtract(upperLeftY, 0, getFormat().getSize().getHeight() / 2.0);

		// angle rescales the horizontal shift by height over width, and slope is the absolute
		// vertical shift minus the absolute value of that result.
		double angle = scale(horizontalShift, getFormat().getSize().getHeight(), getFormat().getSize().getWidth());
		double slope = addSubtract(MathHelper.abs(verticalShift), 0, MathHelper.abs(angle));

		// The constant pairs 7, 2 and 10, 5 give two different positions from the same shift, and
		// the vertical pair repeats this using the height.
		double horizontalShift7p2 = addDivide(horizontalShift, 7, 2);
		double horizontalShift2p5 = addDivide(horizontalShift, 10, 5);

		double shift7p2Px = scale(getFormat().getSize().getWidth(), horizontalShift7p2, 12);
		double shift2p5Px = scale(getFormat().getSize().getWidth(), horizontalShift2p5, 12);

		double verticalShift7p2 = addDivide(verticalShift, 7, 2);
		double verticalShift2p5 = addDivide(verticalShift, 10, 5);

		double verticalShift7p2Px = scale(getFormat().getSize().getHeight(), verticalShift7p2, 12);
		double verticalShift2p5Px = scale(getFormat().getSize().getHeight(), verticalShift2p5, 12);

		double topLeftEnd = addDivide(slope, 0, addDivide(horizontalShift, 0, upperLeftX));

		double tmp2 = addDivide(slope, addDivide(verticalShift, shift7p2Px, upperLeftX), shift7p2Px);

		double tmp = addDivide(horizontalShift, upperLeftX, getFormat().getSize().getWidth());
		double tmp3 = addDivide(slope, getFormat().getSize().getWidth(), tmp);

		double tmp4 = addDivide(slope, addDivide(verticalShift, upperLeftX, shift7p2Px), shift7p2Px);

		double tmp5 = addDivide(slope, verticalShift7p2Px, addDivide(horizontalShift, verticalShift7p2Px, upperLeftY));

		double tmp6 = addDivide(slope, addDivide(verticalShift, 0, upperLeftY), 0);

		double tmp7 = addDivide(slope, verticalShift7p2Px, addDivide(horizontalShift, upperLeftY, verticalShift7p2Px));

		double tmpY = addDivide(slope, addDivide(verticalShift, upperLeftY, getFormat().getSize().getHeight()), getFormat().getSize().getHeight());

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		// top portion of our gear path
		geometry.moveTo(0, 0);
		// The top side runs left to right: the 7p2 breakpoint, the notch at (tmp2, tmp6), the 2p5
		// breakpoint, then the top-right corner.
		geometry.lineTo(shift7p2Px, 0);
		geometry.lineTo(tmp2, tmp6);
		geometry.lineTo(shift2p5Px, 0);
		geometry.lineTo(getFormat().getSize().getWidth(), 0);

		// right portion of our gear path
		geometry.lineTo(getFormat().getSize().getWidth(), verticalShift7p2Px);
		// The right-side notch uses tmp3, which is computed with the width, and tmp7, which is
		// computed with the 7p2 height breakpoint.
		geometry.lineTo(tmp3, tmp7);
		geometry.lineTo(getFormat().getSize().getWidth(), verticalShift2p5Px);
		geometry.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());

		// bottom portion of our gear path
		geometry.lineTo(shift2p5Px, getFormat().getSize().getHeight());
		// The bottom side runs right to left, so the 2p5 breakpoint comes before 7p2, the reverse
		// of the top side; tmpY is computed with the full height.
		geometry.lineTo(tmp4, tmpY);
		geometry.lineTo(shift7p2Px, getFormat().getSize().getHeight());
		geometry.lineTo(0, getFormat().getSize().getHeight());

		// left portion of our gear path
		geometry.lineTo(0, verticalShift2p5Px);
		// The left side runs upward, again with 2p5 before 7p2, and close then returns to the
		// origin.
		geometry.lineTo(topLeftEnd, tmp5);
		geometry.lineTo(0, verticalShift7p2Px);
		geometry.close();
		geometry.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return geometry;
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		handler.setDefaultValue("adj1", -20833);
		handler.setDefaultValue("adj2", 62500);
	}
}
