/*
 * Emits one open cubic curve from the top-left to the bottom-right corner of the frame, reading no
 * adjustments, with text bounds that cover the whole frame.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.geometry.Adjustments.AdjustmentValues;

public class PresetShapeNoAdj extends PresetGeometry {
	public PresetShapeNoAdj(TextWarpFormat f) {
		super(f);
	}

	@Override
	public GeometryPath buildGeometry() {
		GeometryPath path = new GeometryPath(getFormat());
		{
			path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
			path.moveTo(0, 0);
			// Controls at (width/2, 0) and (width, height/2) make the curve leave its start
			// horizontally and reach its end vertically.
			path.cubicToPoints(new Point2D2(getFormat().getSize().getWidth() / 2, 0),
					new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2),
					new Point2D2(getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		}
		path.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(AdjustmentValues adjustments) {
		/* No default adjustments */
	}
}
