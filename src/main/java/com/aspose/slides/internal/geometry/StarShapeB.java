/*
 * Builds a fixed irregular star with no adjustments: one closed polygon of 28 vertices. The
 * vertices are written in 21600-unit coordinates, matching the first two addSegment arguments. The
 * text box is scaled from that grid to the real width and height.
 */
package com.aspose.slides.internal.geometry;

public class StarShapeB extends PresetGeometry {
	public StarShapeB(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		// None
	}

	@Override
	public GeometryPath buildGeometry() {
		// Each value is the width or height times its share of 21600. At height 2160, y2 is 638.2
		// and y6 is 1593.5.
		double x1 = scale(getFormat().getSize().getWidth(), 9722.0, 21600.0);
		double x2 = scale(getFormat().getSize().getWidth(), 5372.0, 21600.0);
		double x3 = scale(getFormat().getSize().getWidth(), 11612.0, 21600.0);
		double x4 = scale(getFormat().getSize().getWidth(), 14640.0, 21600.0);
		double y1 = scale(getFormat().getSize().getHeight(), 1887.0, 21600.0);
		double y2 = scale(getFormat().getSize().getHeight(), 6382.0, 21600.0);
		double y3 = scale(getFormat().getSize().getHeight(), 12877.0, 21600.0);
		double y4 = scale(getFormat().getSize().getHeight(), 19712.0, 21600.0);
		double y5 = scale(getFormat().getSize().getHeight(), 18842.0, 21600.0);
		double y6 = scale(getFormat().getSize().getHeight(), 15935.0, 21600.0);
		double y7 = scale(getFormat().getSize().getHeight(), 6645.0, 21600.0);

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(21600.0, 21600.0, 0, false, true);
		path.moveTo(11462.0, 4342.0);
		path.lineTo(14790.0, 0.0);
		path.lineTo(14525.0, 5777.0);
		path.lineTo(18007.0, 3172.0);
		path.lineTo(16380.0, 6532.0);
		path.lineTo(21600.0, 6645.0);
		path.lineTo(16985.0, 9402.0);
		path.lineTo(18270.0, 11290.0);
		path.lineTo(16380.0, 12310.0);
		path.lineTo(18877.0, 15632.0);
		path.lineTo(14640.0, 14350.0);
		path.lineTo(14942.0, 17370.0);
		path.lineTo(12180.0, 15935.0);
		path.lineTo(11612.0, 18842.0);
		path.lineTo(9872.0, 17370.0);
		path.lineTo(8700.0, 19712.0);
		path.lineTo(7527.0, 18125.0);
		path.lineTo(4917.0, 21600.0);
		path.lineTo(4805.0, 18240.0);
		path.lineTo(1285.0, 17825.0);
		path.lineTo(3330.0, 15370.0);
		path.lineTo(0.0, 12877.0);
		path.lineTo(3935.0, 11592.0);
		path.lineTo(1172.0, 8270.0);
		path.lineTo(5372.0, 7817.0);
		path.lineTo(4502.0, 3625.0);
		path.lineTo(8550.0, 6382.0);
		path.lineTo(9722.0, 1887.0);
		path.close();

		// The text-box edges come from vertex coordinates of the outline, converted to real size.
		// These are 5372 from (5372, 7817), 6382 from (8550, 6382), 14640 from (14640, 14350) and
		// 15935 from (12180, 15935). Moving those vertices without updating the matching scale
		// factors would let the box drift off the star's body.
		path.setTextBounds(new ShapeBounds(x2, y2, x4, y6));
		return path;
	}
}
