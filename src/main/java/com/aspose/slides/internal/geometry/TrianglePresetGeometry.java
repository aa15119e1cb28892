/*
 * Builds a faceted outline from one adjustment, adj. Faces A, C and D are separate closed
 * segments, E retraces their combined outer edge as its own closed segment, and F draws the shared
 * inner edges as open lines. guide is a distance along the shorter side derived from adj, and g6W
 * and g6H are derived from the width and height with it. Together they locate the inner corner
 * (g6W, guide), where all three faces meet.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TrianglePresetGeometry extends PresetGeometry {
	public TrianglePresetGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry() {
		// adj passes through clamp with bounds 0 and 100000; the default of 25000 lies inside.
		double adj = clamp(0.0, getAdjustments().getValue("adj"), 100000.0);
		double guide = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000.0);

		double g6H = guideOffset(getFormat().getSize().getHeight(), 0.0, guide);
		clampRange(g6H, 1.0, 2.0);
		recordGuide(guide, getFormat().getSize().getHeight(), 2.0);


		double g6W = guideOffset(getFormat().getSize().getWidth(), 0.0, guide);
		clampRange(g6W, 1.0, 2.0);
		recordGuide(guide, getFormat().getSize().getWidth(), 2.0);

		GeometryPath path = new GeometryPath(getFormat());
		
		// A
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		// Face A is the rectangle from (0, guide) to (g6W, height). Its segment, like those of C
		// and D, gets a false last flag, while E gets true; each face passes a different third
		// argument (0, 2, 4, 5).
		path.moveTo(0, guide);
		path.lineTo(g6W, guide);
		path.lineTo(g6W, getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();

		// C
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
		// Face C joins the inner corner (g6W, guide) to the right edge, between y = 0 and g6H.
		path.moveTo(g6W, guide);
		path.lineTo(getFormat().getSize().getWidth(), 0);
		path.lineTo(getFormat().getSize().getWidth(), g6H);
		path.lineTo(g6W, getFormat().getSize().getHeight());
		path.close();

		// D
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 4, false, false);
		// Face D is the top face, running from the left edge at guide to the top edge and back to
		// the inner corner.
		path.moveTo(0, guide);
		path.lineTo(guide, 0);
		path.lineTo(getFormat().getSize().getWidth(), 0);
		path.lineTo(g6W, guide);
		path.close();

		// E
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		// Face E is the outer boundary of A, C and D together: the same six corners, without the
		// inner edges.
		path.moveTo(0, guide);
		path.lineTo(guide, 0);
		path.lineTo(getFormat().getSize().getWidth(), 0);
		path.lineTo(getFormat().getSize().getWidth(), g6H);
		path.lineTo(g6W, getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();

		// F
		path.moveTo(0, guide);
		path.lineTo(g6W, guide);
		path.lineTo(getFormat().getSize().getWidth(), 0);

		path.moveTo(g6W, guide);
		path.lineTo(g6W, getFormat().getSize().getHeight());

		// The text bounds 0.0, guide, g6W and height are the corners of face A.
		path.setTextBounds(new ShapeBounds(0.0, guide, g6W, getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeGeometry.AdjustmentValues result)
	{
		// adj defaults to 25000.
		result.setDefault("adj", 25000.0);
	}
}
