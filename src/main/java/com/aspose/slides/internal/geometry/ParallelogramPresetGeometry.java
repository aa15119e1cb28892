/*
 * Builds four closed triangles, one in each corner of the frame, from a single guide distance and
 * no adjustments. guide comes from computeAdjust on the width and height, passed through
 * clampRange with 1.0 and 20.0. g6B and g6R are derived from the height and width with it and mark
 * where the bottom and right triangles begin. The text box spans guide, guide, g6R and g6B.
 */
package com.aspose.slides.internal.geometry;

public class ParallelogramPresetGeometry extends PresetGeometry {
	public ParallelogramPresetGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry() {
		// guide depends only on the frame size, which is why applyDefaults registers nothing.
		double guide = clampRange(1.0, computeAdjust(getFormat().getSize().getWidth() , getFormat().getSize().getHeight(), 0), 20.0);
		
		double g6B = guideOffset(0, getFormat().getSize().getHeight(), guide);
		double g6R = guideOffset(0, getFormat().getSize().getWidth(), guide);

		GeometryPath path = new GeometryPath(getFormat());
		
		// A
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// Triangle A sits in the top-left corner, with legs of length guide along the top and left
		// edges.
		path.moveTo(0, 0);
		path.lineTo(guide, 0);
		path.lineTo(0, guide);
		path.close();

		
		// B
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// Triangle B runs from (0, g6B) down to the bottom edge, reaching out to x = guide.
		path.moveTo(0, g6B);
		path.lineTo(guide, getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();

		// C
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		// Triangle C runs from (g6R, 0) to the right edge, down to y = guide.
		path.moveTo(g6R, 0);
		path.lineTo(getFormat().getSize().getWidth(), 0);
		path.lineTo(getFormat().getSize().getWidth(), guide);
		path.close();

		// D
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// Triangle D lies between (width, g6B) and (g6R, height).
		path.moveTo(getFormat().getSize().getWidth(), g6B);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(g6R, getFormat().getSize().getHeight());
		path.close();

		// The text box corners reuse the guide and g6 values that end the corner triangles.
		path.setTextBounds(new ShapeBounds(guide, guide, g6R, g6B));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeGeometry.AdjustmentValues result)
	{
	}
}
