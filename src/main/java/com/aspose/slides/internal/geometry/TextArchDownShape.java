/*
 * Builds the textArchDown outline as a triangle over the format size, with the apex at a
 * horizontal position set by the adj adjustment, and places the text bounds inside it.
 */
package com.aspose.slides.internal.geometry;

public class TextArchDownShape extends PresetGeometry
{
	/**
	 * Initializes a new instance of the TextArchDownShape class.
	 * 
	 * @param format The source shape format.
	 */
	public TextArchDownShape(TextWarpFormat format)
	{
		super(format);
	}
	
	@Override
	public GeometryPath buildGeometry()
	{
		// adj is clamped to 0..100000. With width 200 and the default 50000, maxD = 50, d = 100
		// and ra = 150.
		double adj = pin(0, getAdjustments().get("adj"), 100000.0);
		double maxD = multiplyDivide(getFormat().getSize().getWidth(),adj, 200000.0);
		double d = multiplyDivide(getFormat().getSize().getWidth(), adj, 100000.0);
		double ra = addSubtract(maxD, getFormat().getSize().getWidth() / 2.0, 0.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, getFormat().getSize().getHeight());
		path.lineTo(d, 0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.close();
		// The text spans from maxD to ra horizontally and covers the lower half of the height.
		path.setTextBounds(new ShapeBounds(
			maxD,
			getFormat().getSize().getHeight() / 2.0,
			ra,
			getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	public Size2 createPoint(float width, float height)
	{
		return new Size2(width * 2.0F, height * 2.0F);
	}
	
	@Override
	protected void setDefaults(AdjustmentList adjustments)
	{
		adjustments.add("adj", 50000.0);
	}
}
