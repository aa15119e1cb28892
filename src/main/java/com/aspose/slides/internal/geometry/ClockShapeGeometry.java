/*
 * Builds one closed three-point path through (0, height), (0, 0) and (width, height), and reads no
 * adjust values, since applyDefaults adds none. The text box uses fixed factors of the size:
 * width/12 on the left, 7 and 12 with the height for the top, 7 and 12 with the width for the
 * right, and 11 and 12 with the height for the bottom.
 */
package com.aspose.slides.internal.geometry;

public class ClockShapeGeometry extends PresetGeometryBase
{
	public ClockShapeGeometry (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		double x1 = scaleProduct(getFormat().getSize().getHeight(), 7.0, 12.0);
		double x2 = scaleProduct(getFormat().getSize().getWidth(), 7.0, 12.0);
		double x3 = scaleProduct(getFormat().getSize().getHeight(), 11.0, 12.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		path.moveTo(0.0f, getFormat().getSize().getHeight());
		path.lineTo(0.0f, 0.0f);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.close();

		path.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 12.0f, x1, x2, x3));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
	}
}
