/*
 * Builds a fixed irregular star with no adjustments: one closed polygon of 24 vertices. The
 * vertices are written in 21600-unit coordinates, matching the first two addSegment arguments. The
 * text box is instead scaled to the real width and height.
 */
package com.aspose.slides.internal.geometry;

public class StarShapeA extends PresetGeometry {
	public StarShapeA(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		// None
	}

	@Override
	public GeometryPath buildGeometry() {
		// Every x value is a fraction of the width and every y value a fraction of the height, out
		// of 21600. At width 2160, x1 is 462.7.
		double x1 = scale(getFormat().getSize().getWidth(), 4627.0, 21600.0);
		double x2 = scale(getFormat().getSize().getWidth(), 8485.0, 21600.0);
		double x3 = scale(getFormat().getSize().getWidth(), 16702.0, 21600.0);
		double x4 = scale(getFormat().getSize().getWidth(), 14522.0, 21600.0);
		double y1 = scale(getFormat().getSize().getHeight(), 6320.0, 21600.0);
		double y2 = scale(getFormat().getSize().getHeight(), 8615.0, 21600.0);
		double y3 = scale(getFormat().getSize().getHeight(), 13937.0, 21600.0);
		double y4 = scale(getFormat().getSize().getHeight(), 13290.0, 21600.0);

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(21600.0, 21600.0, 0, false, true);
		path.moveTo(10800.0, 5800.0);
		path.lineTo(14522.0, 0.0);
		path.lineTo(14155.0, 5325.0);
		path.lineTo(18380.0, 4457.0);
		path.lineTo(16702.0, 7315.0);
		path.lineTo(21097.0, 8137.0);
		path.lineTo(17607.0, 10475.0);
		path.lineTo(21600.0, 13290.0);
		path.lineTo(16837.0, 12942.0);
		path.lineTo(18145.0, 18095.0);
		path.lineTo(14020.0, 14457.0);
		path.lineTo(13247.0, 19737.0);
		path.lineTo(10532.0, 14935.0);
		path.lineTo(8485.0, 21600.0);
		path.lineTo(7715.0, 15627.0);
		path.lineTo(4762.0, 17617.0);
		path.lineTo(5667.0, 13937.0);
		path.lineTo(135.0, 14587.0);
		path.lineTo(3722.0, 11775.0);
		path.lineTo(0.0, 8615.0);
		path.lineTo(4627.0, 7617.0);
		path.lineTo(370.0, 2295.0);
		path.lineTo(7312.0, 6320.0);
		path.lineTo(8352.0, 2295.0);
		path.close();

		// The text-box edges reuse vertex coordinates of the outline, converted from the 21600
		// grid to real size. These are 4627 from (4627, 7617), 6320 from (7312, 6320), 16702 from
		// (16702, 7315) and 13937 from (5667, 13937).
		path.setTextBounds(new ShapeBounds(x1, y1, x3, y3));
		return path;
	}
}
