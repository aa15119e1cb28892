/*
 * Builds a two-segment warp path from one "adj" adjustment. The upper segment is a peaked line
 * from (0, y1) through the middle of the top edge to (width, y1). The lower segment starts at the
 * bottom-left corner and moves to the bottom-right. duplicate and cloneT copy only "adj" into the
 * new instance.
 */
package com.aspose.slides.internal.geometry;

/**
 * A preset warp shape with one adjustment value.
 */
public class FoldedCornerShape extends PresetGeometryBase {
	/**
	 * Gets the type identifier.
	 *
	 * @return The type identifier.
	 */
	@Override
	public int getTypeId() {
		return 29;
	}

	/**
	 * Duplicates the shape.
	 */
	@Override
	public TextWarpShape duplicate() {
		final FoldedCornerShape result = new FoldedCornerShape();
		result.getAdjustments().put("adj", getAdjustments().get("adj"));
		return result;
	}

	/**
	 * Builds the geometry.
	 */
	@Override
	public GeometryPath3 buildGeometry() {
		// The 0..50000 limit keeps y1 at or above half the height. With height 1000 and the
		// default 40000, adjh and y1 are 400, so the peak rises 400 units above the line's ends.
		double adj = clamp(0.0, getAdjustments().get("adj"), 50000.0);
		double adjh = scale(adj, getFormat().getSize().getHeight(), 100000.0);

		double y1 = offset(0, adjh, 0);

		GeometryPath3 result = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);

		result.newSegment();
		result.addPoint(0, y1);
		result.lineTo(
				new Point2D2(getFormat().getSize().getWidth() / 2.0, 0),
				new Point2D2(getFormat().getSize().getWidth(), y1));

		result.newSegment();
		result.addPoint(0, getFormat().getSize().getHeight());
		result.moveTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());

		return result;
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj", 40000.0);
	}

	@Override
	public Object cloneT() {
		return this.duplicate();
	}
}
