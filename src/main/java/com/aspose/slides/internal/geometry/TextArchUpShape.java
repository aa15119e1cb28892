/*
 * Builds the textArchUp outline as a trapezoid whose top edge is inset by d from both sides. adj
 * is capped relative to the ratio of width to the smaller side. createPoint repeats the same adj
 * math to report the size enlarged by the text inset.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TextArchUpShape extends PresetGeometry
{
	/**
	 * Initializes a new instance of the TextArchUpShape class.
	 * 
	 * @param format The source shape format.
	 */
	public TextArchUpShape(TextWarpFormat format)
	{
		super(format);
	}
	
	@Override
	public GeometryPath buildGeometry()
	{
		// The cap r grows with width over the smaller side. Width 300 and height 100 give r =
		// 150000, so the default 25000 is kept. A zero width or height makes the divisor zero.
		double r = multiplyDivide(50000.0, getFormat().getSize().getWidth(), MathHelper.min(
								getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj = pin(0.0, getAdjustments().get("adj"), r);
		double maxD = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(),
								getFormat().getSize().getWidth()), adj, 200000.0);
		double d = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(),
								getFormat().getSize().getWidth()), adj, 100000.0);
		double b = addSubtract(getFormat().getSize().getWidth(), 0.0, d);
		addSubtract(getFormat().getSize().getWidth(), 0.0, maxD);
		// With those numbers, d = 25, b = 275, ra ≈ 16.67, yb ≈ 5.56 and rc ≈ 283.33, so the text
		// box starts at (ra, yb).
		double ra = multiplyDivide(getFormat().getSize().getWidth() / 3.0, adj, r);
		double yb = multiplyDivide(getFormat().getSize().getHeight() / 3.0, adj, r);
		double rc = addSubtract(getFormat().getSize().getWidth(), 0.0, ra);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, getFormat().getSize().getHeight());
		path.lineTo(d, 0);
		path.lineTo(b, 0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.close();
		path.setTextBounds(new ShapeBounds(ra, yb, rc, getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	public Size2 createPoint(float width, float height)
	{
		double r = multiplyDivide(50000.0, width, MathHelper.min(height, width));
		double adj = pin(0.0, getAdjustments().get("adj"), r);
		double ra = multiplyDivide(width / 3.0f, adj, r);
		double yb = multiplyDivide(height / 3.0f, adj, r);

		// Widens the size by ra on each side and adds yb to the height.
		return new Size2(width + ra * 2.0, height + yb);
	}
	
	@Override
	protected void setDefaults(AdjustmentList adjustments)
	{
		adjustments.add("adj", 25000.0);
	}
}
