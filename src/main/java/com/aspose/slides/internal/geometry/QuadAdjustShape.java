/*
 * Builds one closed outline: a rectangle on the right, running from x2 to the full width, joined
 * to a left-pointing arrow whose tip is at the middle of the left edge. adj2 sets the arrowhead's
 * half-height and adj1 the shaft thickness. adj3 sets the head length and adj4 the rectangle's
 * share of the width. Each clamp depends on the one before, so adj2 must be resolved before adj1,
 * and adj3 before adj4. The text box is the rectangle.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class QuadAdjustShape extends PresetGeometry {
	public QuadAdjustShape(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj1", 25000.0);
		values.set("adj2", 25000.0);
		values.set("adj3", 25000.0);
		values.set("adj4", 64977.0);
	}

	@Override
	public GeometryPath buildGeometry() {
		// adj2max keeps a2 at or below half the height, so the arrowhead fits vertically.
		double adj2max = scale(50000.0, getFormat().getSize().getHeight(),
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj2 = clamp(0.0, getAdjustments().get("adj2"), adj2max);
		// Capping adj1 at twice adj2 makes a1 (divided by 200000) at most a2, so the shaft is
		// never taller than the head.
		double adj1 = clamp(0.0, getAdjustments().get("adj1"), scale(adj2, 2.0, 1.0));

		double adj3max = scale(100000.0, getFormat().getSize().getWidth(),
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj3 = clamp(0.0, getAdjustments().get("adj3"), adj3max);
		// adj4max keeps x4 at or below width - x1, so x2 never falls left of the arrowhead's base.
		double adj4max = offset(100000.0, 0.0, scale(adj3,
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
				getFormat().getSize().getWidth()));
		double adj4 = clamp(0.0, getAdjustments().get("adj4"), adj4max);

		double a2 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2,
				100000.0);
		double a1 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1,
				200000.0);

		// At 1000 by 500 with the defaults, a2 is 125 and a1 is 62.5. That gives y4 = 125, y5 =
		// 187.5, y6 = 312.5 and y7 = 375. x1 is 125, adj4 stays 64977 under its 87500 cap, x4 is
		// about 649.8 and x2 about 350.2.
		double y4 = offset(getFormat().getSize().getHeight() / 2.0, 0.0, a2);
		double y5 = offset(getFormat().getSize().getHeight() / 2.0, 0.0, a1);
		double y6 = offset(getFormat().getSize().getHeight() / 2.0, a1, 0.0);
		double y7 = offset(getFormat().getSize().getHeight() / 2.0, a2, 0.0);

		double x1 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3,
				100000.0);
		double x4 = scale(getFormat().getSize().getWidth(), adj4, 100000.0);
		double x2 = offset(getFormat().getSize().getWidth(), 0.0, x4);
		double x3 = divide(x2, getFormat().getSize().getWidth(), 2.0);

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);
		path.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
		path.lineTo(x1, y4);
		path.lineTo(x1, y5);
		path.lineTo(x2, y5);
		path.lineTo(x2, 0.0);
		path.lineTo(getFormat().getSize().getWidth(), 0.0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(x2, getFormat().getSize().getHeight());
		path.lineTo(x2, y6);
		path.lineTo(x1, y6);
		path.lineTo(x1, y7);
		path.close();

		path.setTextBounds(new ShapeBounds(x2, 0.0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}
}
