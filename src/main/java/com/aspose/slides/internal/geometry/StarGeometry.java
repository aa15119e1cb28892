/*
 * Draws a closed twelve-point outline with straight edges in the shape's size, starting on the
 * left edge. Each axis is cut at four positions, computed by multDiv with the factors 2894, 7906,
 * 13694 and 18706 over a divisor of 21600. The factors pair off, since 2894 + 18706 and 7906 +
 * 13694 both equal 21600, so the cuts mirror about the centre. The text box uses (x1,y1) and
 * (x4,y4).
 */
package com.aspose.slides.internal.geometry;

public class StarGeometry extends PresetGeometry
{
	public StarGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double x1 = 0.0;
		double x2 = 0.0;
		double x3 = 0.0;
		double x4 = 0.0;
		double y1 = 0.0;
		double y2 = 0.0;
		double y3 = 0.0;
		double y4 = 0.0;

		//(2,894; 2,894)
		x1 = multDiv(getFormat().getSize().getX(), 2894, 21600);
		y1 = multDiv(getFormat().getSize().getY(), 2894, 21600);
		//(7,906; 7,906)
		x2 = multDiv(getFormat().getSize().getX(), 7906, 21600);
		y2 = multDiv(getFormat().getSize().getY(), 7906, 21600);
		//(13,694; 13,694)
		x3 = multDiv(getFormat().getSize().getX(), 13694, 21600);
		y3 = multDiv(getFormat().getSize().getY(), 13694, 21600);
		//(18,706; 18,706)
		x4 = multDiv(getFormat().getSize().getX(), 18706, 21600);
		y4 = multDiv(getFormat().getSize().getY(), 18706, 21600);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0, false, true);
		path.moveTo(0, y2);
		path.lineTo(x1, y1);
		path.lineTo(x2, 0);
		path.lineTo(x3, 0);
		path.lineTo(x4, y1);
		path.lineTo(getFormat().getSize().getX(), y2);
		path.lineTo(getFormat().getSize().getX(), y3);
		path.lineTo(x4, y4);
		path.lineTo(x3, getFormat().getSize().getY());
		path.lineTo(x2, getFormat().getSize().getY());
		path.lineTo(x1, y4);
		path.lineTo(0, y3);
		path.close();

		path.setTextBounds(new ShapeBounds(x1, y1, x4, y4));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
