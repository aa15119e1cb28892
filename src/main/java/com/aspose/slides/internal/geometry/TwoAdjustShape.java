/*
 * Builds a closed left-pointing arrow with its tip at the middle of the left edge. adj1 sets the
 * shaft thickness as a share of the height. adj2 sets the head length, scaled to the shorter side
 * and capped so it cannot pass the full width. The text box starts where the head's upper edge
 * meets the shaft top, and runs to the right edge between the shaft lines.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TwoAdjustShape extends PresetGeometry {
	public TwoAdjustShape(TextWarpFormat f) {
		super(f);
	}

	@Override
	protected void addDefaults(AdjustmentValues values) {
		values.set("adj1", 50000.0);
		values.set("adj2", 50000.0);
	}

	@Override
	public GeometryPath buildGeometry() {
		double adj2max;
		double adj2;
		double x2;
		double x1;
		double adj1;
		double a1;
		double y1;
		double y2;
		double y3;

		adj2max = scale(100000.0, getFormat().getSize().getWidth(),
				MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		adj1 = clamp(0.0, getAdjustments().get("adj1"), 100000.0);
		adj2 = clamp(0.0, getAdjustments().get("adj2"), adj2max);
		// At 1000 by 400 with the defaults, x2 and x1 are 200, a1 is 100, y1 is 100 and y2 is 300.
		x2 = scale(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2,
				100000.0);
		x1 = offset(0.0, x2, 0.0);
		a1 = scale(getFormat().getSize().getHeight(), adj1, 200000.0);
		y1 = offset(getFormat().getSize().getHeight() / 2.0, 0.0, a1);
		y2 = offset(getFormat().getSize().getHeight() / 2.0, a1, 0.0);
		// y3 is the x of the head's upper edge at height y1, which is x1 - y1 * x2 / (height / 2).
		// In the example that is 200 - 100 * 200 / 200 = 100, matching the edge from (0, 200) to
		// (200, 0).
		y3 = offset(x1, 0.0, scale(y1, x2, getFormat().getSize().getHeight() / 2.0));

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0,
				false, true);
		path.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
		path.lineTo(x1, 0.0);
		path.lineTo(x1, y1);
		path.lineTo(getFormat().getSize().getWidth(), y1);
		path.lineTo(getFormat().getSize().getWidth(), y2);
		path.lineTo(x1, y2);
		path.lineTo(x1, getFormat().getSize().getHeight());
		path.close();

		path.setTextBounds(new ShapeBounds(y3, y1, getFormat().getSize().getWidth(), y2));
		return path;
	}
}
