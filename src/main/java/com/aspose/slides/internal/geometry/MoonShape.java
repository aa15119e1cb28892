/*
 * Builds a two-segment warp path from one "adj" adjustment. The upper segment spans the top edge.
 * The lower one is a V from (0, y1) down to the middle of the bottom edge and back up to (width,
 * y1). duplicate and cloneT carry only "adj" into the new instance.
 */
package com.aspose.slides.internal.geometry;

/**
 * A preset warp shape with one adjustment value.
 */
public class MoonShape extends PresetGeometryBase {
	/**
	 * Gets the type identifier.
	 *
	 * @return The type identifier.
	 */
	@Override
	public int getTypeId() {
		return 27;
	}

	/**
	 * Duplicates the shape.
	 */
	@Override
	public TextWarpShape duplicate() {
		final MoonShape result = new MoonShape();
		result.getAdjustments().put("adj", getAdjustments().get("adj"));
		return result;
	}

	/**
	 * Builds the geometry.
	 */
	@Override
	public GeometryPath3 buildGeometry() {
		// The 60000 lower bound keeps y1 at or below 60% of the height. With height 1000 and the
		// default, y1 is 600, and the V drops 400 to the bottom middle.
		double adj = clamp(60000.0, getAdjustments().get("adj"), 100000.0);
		double adj2 = scale(adj, getFormat().getSize().getHeight(), 100000.0);

		double y1 = offset(0, adj2, 0);

		GeometryPath3 result = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);

		result.newSegment();
		result.addPoint(0, 0);
		result.moveTo(getFormat().getSize().getWidth(), 0);

		result.newSegment();
		result.addPoint(0, y1);
		result.lineTo(
				new Point2D2(getFormat().getSize().getWidth() / 2.0,
						getFormat().getSize().getHeight()),
				new Point2D2(getFormat().getSize().getWidth(), y1));

		return result;
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj", 60000.0);
	}

	@Override
	public Object cloneT() {
		return this.duplicate();
	}
}
