/*
 * Draws a closed ten-point outline that is symmetric about the box centre, plus text bounds. The
 * outline is shaped by the vf adjustment and two fixed factors, 2160000 and 4320000, applied to
 * half the width and to i.
 */
package com.aspose.slides.internal.geometry;

public class HexagonGeometry extends PresetGeometry
{
	public HexagonGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// i scales half the height by vf over 100000. The y offsets below come from it.
		double i = multiplyDivide(getFormat().getSize().getHeight() / 2.0, getAdjustments().getValue("vf"), 100000.0);
		double iSegmentWidth = multiply(getFormat().getSize().getWidth() / 2.0, 2160000.0);
		double iSegmentWidth2 = multiply(getFormat().getSize().getWidth() / 2.0, 4.320000E+6);
		// x1 and x4 lie the same distance, iSegmentWidth, to the left and right of half the width.
		// x2 and x3 do the same with iSegmentWidth2.
		double x1 = addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0, iSegmentWidth);
		double x2 = addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0, iSegmentWidth2);
		double x3 = addSubtract(getFormat().getSize().getWidth() / 2.0, iSegmentWidth2, 0.0);
		double x4 = addSubtract(getFormat().getSize().getWidth() / 2.0, iSegmentWidth, 0.0);
		double y1 = subtract(i, 4.320000E+6);
		double y2 = subtract(i, 2160000.0);
		// iy and iy4 sit opposite each other about half the height using y1, and iy2 and iy3 do
		// the same using y2.
		double iy = addSubtract(getFormat().getSize().getHeight() / 2.0, 0.0, y1);
		double iy2 = addSubtract(getFormat().getSize().getHeight() / 2.0, 0.0, y2);
		double iy3 = addSubtract(getFormat().getSize().getHeight() / 2.0, y2, 0.0);
		double iy4 = addSubtract(getFormat().getSize().getHeight() / 2.0, y1, 0.0);
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// The outline starts at the middle of the left edge, runs across the top points to the
		// middle of the right edge, and returns along the bottom points.
		path.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
		path.lineTo(x1, iy2);
		path.lineTo(x2, iy);
		path.lineTo(x3, iy);
		path.lineTo(x4, iy2);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2.0);
		path.lineTo(x4, iy3);
		path.lineTo(x3, iy4);
		path.lineTo(x2, iy4);
		path.lineTo(x1, iy3);
		path.close();
		// The text bounds are taken from the inner corner points (x1, iy2) and (x4, iy3), not from
		// the full box.
		path.setTextBounds(new ShapeBounds(x1, iy2, x4, iy3));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		// The only adjustment is vf, with the default 105146.
		adj.put("vf", 105146.0);
	}
}
