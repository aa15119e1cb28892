/*
 * Builds one closed outline made of an upper cubic along baseline y from b to x3, a straight side
 * to the lower baseline, a lower cubic from a back to b2, and a closing edge. adj1 sets the
 * baselines from the height, and adj2 shifts the x positions through width-scaled values. The text
 * bounds sit between the curve ends and are inset vertically by a margin derived from adj1.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ChordShapeGeometry2 extends PresetGeometry
{
	public ChordShapeGeometry2(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// adj1 is pinned to 0..20000 (default 12500) and adj2 to -10000..10000 (default 0).
		double shapeHeightAdj = pin(0, getAdjustments().getValue("adj1"), 20000);
		double adj2 = pin(-10000, getAdjustments().getValue("adj2"), 10000);

		double y = scale(getFormat().getSize().getHeight(), shapeHeightAdj, 100000);
		double minYCp = scale(y, 10, 3);
		double lowerCurveYcp = addSubtract(y, 0, minYCp);
		double upperCurveYcp = addSubtract(y, minYCp, 0);

		double y2 = addSubtract(getFormat().getSize().getHeight(), 0, y);
		double minY2Cp = addSubtract(y2, 0, minYCp);
		double lowerCurve2YCp = addSubtract(y2, minYCp, 0);

		double leftRightCurveCp = scale(getFormat().getSize().getWidth(), adj2, 100000);
		double leftRightCurveInterval = scale(getFormat().getSize().getWidth(), adj2, 50000);
		double lowerHalfY = MathHelper.abs(leftRightCurveCp);

		double leftCurve1X = addDivide(leftRightCurveInterval, 0, leftRightCurveInterval);
		double b = addSubtract(0, 0, leftCurve1X);
		double m = addDivide(leftRightCurveInterval, leftRightCurveInterval, 0);

		double x3 = addSubtract(getFormat().getSize().getWidth(), 0, m);
		double x6 = multiplyDivide(leftCurve1X, x3, 3);
		double x7 = addSubtract(b, x6, 0);
		double x8 = multiplyDivide(x7, x3, 2);

		double b2 = addSubtract(0, m, 0);
		double a = addSubtract(getFormat().getSize().getWidth(), leftCurve1X, 0);
		double x9 = addSubtract(b2, x6, 0);
		double x12 = multiplyDivide(x9, a, 2);
		double x16 = addSubtract(getFormat().getSize().getWidth(), 0, lowerHalfY);
		double x17 = addSubtract(getFormat().getSize().getWidth() / 2.0, leftRightCurveCp, 0);
		double centerLowerY = addSubtract(getFormat().getSize().getWidth() / 2.0, 0, leftRightCurveCp);

		// The horizontal text limits take the inner curve ends: the larger of the left ends b and
		// b2, and the smaller of the right ends x3 and a.
		double bottomY = MathHelper.max(b, b2);
		double rightX = MathHelper.min(x3, a);
		// topY divides by 50000 instead of 100000, so it is twice y; for a height of 1000 and an
		// adj1 of 12500, y is 125, topY is 250 and bottomY1 is 750, which keeps the text band
		// symmetric.
		double topY = scale(getFormat().getSize().getHeight(), shapeHeightAdj, 50000);
		double bottomY1 = addSubtract(getFormat().getSize().getHeight(), 0, topY);

		GeometryPath geometry = new GeometryPath(getFormat());
		geometry.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		geometry.moveTo(b, y);
		geometry.cubicToPoints(new Point2D(x7, lowerCurveYcp), new Point2D(x8, upperCurveYcp), new Point2D(x3, y));
		geometry.lineTo(a, y2);
		geometry.cubicToPoints(new Point2D(x12, lowerCurve2YCp), new Point2D(x9, minY2Cp), new Point2D(b2, y2));
		geometry.close();
		geometry.setTextBounds(new ShapeBounds(bottomY, topY, rightX, bottomY1));

		return geometry;
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		handler.setDefaultValue("adj1", 12500);
		handler.setDefaultValue("adj2", 0);
	}
}
