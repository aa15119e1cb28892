/*
 * Builds a two-curve warp path whose top and bottom edges bow outward by an amount set from one
 * "adj" adjustment. buildGeometry reads that value and the format size, derives the curve
 * endpoints and control points, and returns two cubic segments. duplicate, and cloneT through it,
 * make a new instance that carries over only "adj".
 */
package com.aspose.slides.internal.geometry;

/**
 * A preset warp shape with one adjustment value.
 */
public class CornerShape extends PresetGeometryBase {
	/**
	 * Gets the type identifier.
	 *
	 * @return The type identifier.
	 */
	@Override
	public int getTypeId() {
		return 25;
	}

	/**
	 * Duplicates the shape.
	 */
	@Override
	public TextWarpShape duplicate() {
		final CornerShape result = new CornerShape();
		result.getAdjustments().put("adj", getAdjustments().get("adj"));
		return result;
	}

	/**
	 * Builds the geometry.
	 */
	@Override
	public GeometryPath3 buildGeometry() {
		// adj is limited to 0..20000 and taken as a share of the height. With height 1000 and the
		// default 18750, r is 187.5 and adjh1 is 62.5.
		double r = scale(clamp(0.0, getAdjustments().get("adj"), 20000.0), getFormat().getSize().getHeight(), 100000.0);
		double adjh1 = scale(r, 1.0, 3.0);

		// Control points sit a third of r outside the frame: y1 is -62.5 and y3 is 1062.5 in that
		// example. Each curve therefore just touches the edge at its middle, since 0.25 * 187.5 +
		// 0.75 * -62.5 = 0.
		double y1 = offset(0.0, 0.0, adjh1);
		double y3 = offset(getFormat().getSize().getHeight(), 0.0, y1);
		double y2 = offset(0.0, r, 0.0);
		double a1 = offset(getFormat().getSize().getHeight(), 0.0, r);
		double b1 = offset(0.0, y1, 0.0);
		double bottomCtrlY = offset(0.0, y3, 0.0);
		// The control points at a third and two thirds of the width keep each curve symmetric
		// about the centre.
		double b2 = offset(0.0, getFormat().getSize().getWidth() / 3.0, 0.0);
		double a2 = offset(getFormat().getSize().getWidth(), 0.0, getFormat().getSize().getWidth() / 3.0);

		GeometryPath3 result = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);

		result.newSegment();
		result.addPoint(0.0, y2);
		result.cubicTo(
				new Point2D2(b2, b1),
				new Point2D2(a2, b1),
				new Point2D2(getFormat().getSize().getWidth(), y2));

		result.newSegment();
		result.addPoint(0.0, a1);
		result.cubicTo(
				new Point2D2(b2, bottomCtrlY),
				new Point2D2(a2, bottomCtrlY),
				new Point2D2(getFormat().getSize().getWidth(), a1));
		return result;
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj", 18750.0);
	}

	@Override
	public Object cloneT() {
		return this.duplicate();
	}
}
