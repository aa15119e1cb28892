/*
 * Builds the same two-curve warp outline as type 17, from one clamped adjustment "adj", except for
 * the upper curve. Here the upper curve runs from the top-left corner down to depth h on the right
 * edge. buildPath derives all y levels from h and the frame height before it emits both cubic
 * segments. cloneShape copies only adj and cloneT returns that copy, while applyDefaults supplies
 * adj when it is unset.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShape18 extends PresetGeometryBase {
	@Override
	public int getTypeId() {
		return 18;
	}

	@Override
	public TextWarpShape cloneShape() {
		PresetShape18 c = new PresetShape18();
		c.getAdjustments().set("adj", getAdjustments().get("adj"));
		return c;
	}

	@Override
	public GeometryPath3 buildPath() {
		// Clamped to 0..56338; for example, height 200 and adj 45977 give h ≈ 91.95, y2 ≈ 68.97
		// and y3 ≈ 114.94.
		double adj = clamp(0, getAdjustments().get("adj"), 56338);
		double h = mulDiv(adj, getFormat().getSize().getHeight(), 100000);
		double h3o4 = mulDiv(h, 3, 4);
		double h5o4 = mulDiv(h, 5, 4);
		double h3o8 = mulDiv(h, 3, 8);
		double h1o8 = mulDiv(h, 1, 8);
		double yb = addSub(getFormat().getSize().getHeight(), 0, h3o8);
		double yc = addSub(h1o8, getFormat().getSize().getHeight(), 0);
		double y1 = addSub(0, h, 0);
		double y2 = addSub(0, h3o4, 0);
		double y3 = addSub(0, h5o4, 0);
		addSub(0, h3o8, 0);
		addSub(0, h1o8, 0);
		double y6 = addSub(0, yb, 0);
		double y7 = addSub(0, yc, 0);
		double x1 = addSub(0, getFormat().getSize().getWidth() / 3.0, 0);
		double x2 = addSub(getFormat().getSize().getWidth(), 0, getFormat().getSize().getWidth() / 3.0);
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);
		path.newSegment();
		path.addPoint(0, 0);
		// The control depths run 3h/4 then 5h/4, the reverse of type 17's order, and the curve
		// ends at depth h.
		path.cubicTo(new Point2D2(x1, y2), new Point2D2(x2, y3), new Point2D2(getFormat().getSize().getWidth(), y1));
		path.newSegment();
		// The lower curve matches type 17: it spans the width at height − 3h/8 with both controls
		// at height + h/8, which gives y6 ≈ 165.52 and y7 ≈ 211.49 for the height-200 example.
		path.addPoint(0, y6);
		path.cubicTo(new Point2D2(x1, y7), new Point2D2(x2, y7), new Point2D2(getFormat().getSize().getWidth(), y6));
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
