/*
 * Generates a two-stroke text-warp outline. The upper stroke follows a baseline y derived from the
 * height and adj1, and the lower stroke follows the mirrored baseline, the height minus y. Each
 * stroke is a start point plus two cubic Béziers, with control points offset either side of its
 * baseline, and adj2 shifts the x positions through width-scaled values. duplicate and cloneT
 * build a new instance that carries only adj1 and adj2, and setDefaults supplies 6250 and 0.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ArcShapeGeometry2 extends PresetGeometryBase
{
	/**
	 * Returns the fixed identifier 24, whatever the size or adjustments.
	 */
	@Override
	public int getTypeId()
	{
		return 24;
	}	

	/**
	 * The new instance is created without passing this one's format, so only adj1 and adj2 are
	 * carried over.
	 */
	@Override
	public TextWarpShape duplicate()
	{
		ArcShapeGeometry2 shape = new ArcShapeGeometry2();
		shape.getAdjustments().setValue("adj1", this.getAdjustments().getValue("adj1"));
		shape.getAdjustments().setValue("adj2", this.getAdjustments().getValue("adj2"));
		return shape;
	}

	@Override
	public GeometryPath3 buildGeometry()
	{
		// adj1 is pinned to 0..12500 and adj2 to -10000..10000, so the defaults of 6250 and 0 pass
		// through unchanged and larger stored values are held at the bounds.
		double shapeHeightAdj = pin(0, getAdjustments().getValue("adj1"), 12500);
		double adj2 = pin(-10000, getAdjustments().getValue("adj2"), 10000);

		double y = scale(getFormat().getSize().getHeight(), shapeHeightAdj, 100000);
		double minYCp = scale(y, 10, 3);
		double lowerCurveYcp = addSubtract(y, 0, minYCp);
		double upperCurveYcp = addSubtract(y, minYCp, 0);

		// The lower baseline mirrors the upper one, and its control offsets reuse minYCp, so both
		// strokes get the same bend.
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
		double x4 = multiplyDivide(leftCurve1X, x3, 6);
		double x5 = addSubtract(b, x4, 0);
		double x6 = multiplyDivide(leftCurve1X, x3, 3);
		double x7 = addSubtract(b, x6, 0);
		double x8 = multiplyDivide(b, x3, 2);
		double x9 = addSubtract(x8, x4, 0);
		double x10 = multiplyDivide(x9, x3, 2);

		double b2 = addSubtract(0, m, 0);
		double a = addSubtract(getFormat().getSize().getWidth(), leftCurve1X, 0);
		double x11 = addSubtract(b2, x4, 0);
		double x12 = addSubtract(b2, x6, 0);
		double x13 = multiplyDivide(b2, a, 2);
		double x14 = addSubtract(x13, x4, 0);
		double x15 = multiplyDivide(x14, a, 2);
		double x16 = addSubtract(getFormat().getSize().getWidth(), 0, lowerHalfY);
		double centerUpperY = addSubtract(getFormat().getSize().getWidth() / 2.0, leftRightCurveCp, 0);

		GeometryPath3 geometry = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		geometry.newSegment();
		// The upper stroke runs from b to x3 at height y, and x8 is both the end of the first
		// Bézier and the start of the second.
		geometry.addPoint(b, y);
		geometry.cubicTo(new Point2D(x5, upperCurveYcp), new Point2D(x7, lowerCurveYcp), new Point2D(x8, y));
		geometry.cubicTo(new Point2D(x9, upperCurveYcp), new Point2D(x10, lowerCurveYcp), new Point2D(x3, y));

		geometry.newSegment();
		// The lower stroke starts at b2 and ends at a, which play the roles of b and x3 on the
		// second baseline.
		geometry.addPoint(b2, y2);
		geometry.cubicTo(new Point2D(x11, lowerCurve2YCp), new Point2D(x12, minY2Cp), new Point2D(x13, y2));
		geometry.cubicTo(new Point2D(x14, lowerCurve2YCp), new Point2D(x15, minY2Cp), new Point2D(a, y2));

		return geometry;
	}

	@Override
	protected void setDefaults(AdjustmentValues.IAdjustmentValuesFormat handler)
	{
		handler.setDefaultValue("adj1", 6250);
		handler.setDefaultValue("adj2", 0);
	}

	/**
	 * Delegates to duplicate, so the same rule of copying only adj1 and adj2 applies.
	 */
	@Override
	public Object cloneT()
	{
		return duplicate();
	}
}
