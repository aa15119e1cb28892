/*
 * Builds a warp outline of two cubic curves from one adjustment, "adj", and the frame size.
 * buildPath clamps adj, turns it into a height h, and derives every y level from h and the frame
 * height. It then emits two segments, each running across the full width. cloneShape copies only
 * adj into a new instance and cloneT returns that copy; applyDefaults supplies adj when none is
 * set.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShape17 extends PresetGeometryBase {
	@Override
	public int getTypeId() {
		return 17;
	}

	@Override
	public TextWarpShape cloneShape() {
		PresetShape17 c = new PresetShape17();
		c.getAdjustments().set("adj", getAdjustments().get("adj"));
		return c;
	}

	@Override
	public GeometryPath3 buildPath() {
		// adj is held to 0..56338 before use; taking mulDiv(a,b,c) as a*b/c, the default 45977 on
		// a height of 100 gives h ≈ 45.98, y2 ≈ 34.48 and y3 ≈ 57.47.
		double adj = clamp(0, getAdjustments().get("adj"), 56338);
		double h = mulDiv(adj, getFormat().getSize().getHeight(), 100000);
		double h3o4 = mulDiv(h, 3, 4);
		double h5o4 = mulDiv(h, 5, 4);
		double h3o8 = mulDiv(h, 3, 8);
		double h1o8 = mulDiv(h, 1, 8);
		// yb sits 3h/8 above the bottom and yc sits h/8 below it, so the lower curve's control
		// points lie outside the frame; with h ≈ 45.98 and height 100, y6 ≈ 82.76 and y7 ≈ 105.75.
		double yb = addSub(getFormat().getSize().getHeight(), 0, h3o8);
		double yc = addSub(h1o8, getFormat().getSize().getHeight(), 0);
		double y1 = addSub(0, h, 0);
		double y2 = addSub(0, h3o4, 0);
		double y3 = addSub(0, h5o4, 0);
		addSub(0, h3o8, 0);
		addSub(0, h1o8, 0);
		double y6 = addSub(0, yb, 0);
		double y7 = addSub(0, yc, 0);
		// x1 and x2 place the two control points of each curve at one third and two thirds of the
		// width.
		double x1 = addSub(0, getFormat().getSize().getWidth() / 3.0, 0);
		double x2 = addSub(getFormat().getSize().getWidth(), 0, getFormat().getSize().getWidth() / 3.0);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);
		{
			path.newSegment();
			// The upper curve starts at depth h on the left edge and ends at the top-right corner,
			// with control depths 5h/4 and then 3h/4.
			path.addPoint(0, y1);
			path.cubicTo(new Point2D2(x1, y3), new Point2D2(x2, y2), new Point2D2(getFormat().getSize().getWidth(), 0));
		}
		{
			path.newSegment();
			path.addPoint(0, y6);
			path.cubicTo(new Point2D2(x1, y7), new Point2D2(x2, y7), new Point2D2(getFormat().getSize().getWidth(), y6));
		}
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		adjustments.setDefault("adj", 45977);
	}

	@Override
	public Object cloneT() {
		return cloneShape();
	}
}
