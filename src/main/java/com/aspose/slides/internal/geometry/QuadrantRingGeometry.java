/*
 * Draws a closed curved outline in the shape's size, then two diagonal lines that cross between
 * opposite corners of the centred box g7..g10, then the curved outline again with the second
 * segment's settings. The same box becomes the text bounds, so the lines run along its diagonals.
 * The offsets g4 and g5 come from ratioA and ratioB, applied to the half sizes and the constant
 * ShapeMaxRadians.
 */
package com.aspose.slides.internal.geometry;

public class QuadrantRingGeometry extends PresetGeometry
{
	public QuadrantRingGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		final double ShapeMaxRadians = 2700000.0;

		double g4 = 0.0;
		double g5 = 0.0;
		double g7 = 0.0;
		double g8 = 0.0;
		double g9 = 0.0;
		double g10 = 0.0;

		g4 = ratioA(getFormat().getSize().getX() / 2,ShapeMaxRadians);
		g5 = ratioB(getFormat().getSize().getY() / 2,ShapeMaxRadians);
		g7 = addSub(getFormat().getSize().getX() / 2, 0.0,g4);
		g8 = addSub(getFormat().getSize().getX() / 2,g4, 0.0 );
		g9 = addSub(getFormat().getSize().getY() / 2, 0.0,g5);
		g10 = addSub(getFormat().getSize().getY() / 2,g5, 0.0 );

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0,false,false);
		path.moveTo(0,getFormat().getSize().getY() / 2);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.08E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.62E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,0.0,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,5.4E6,5.4E6);
		path.close();
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 5,false,true);
		// The first line runs from (g7,g9) to (g8,g10) and the second from (g8,g9) to (g7,g10).
		// The moveTo keeps them as two separate strokes that form an X.
		path.moveTo(g7, g9);
		path.lineTo(g8, g10);
		path.moveTo(g8, g9);
		path.lineTo(g7, g10);
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 5,false,true);
		path.moveTo(0,getFormat().getSize().getY() / 2);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.08E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.62E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,0.0,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,5.4E6,5.4E6);
		path.close();

		path.setTextBounds(new ShapeBounds(g7, g9, g8, g10));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
	}
}
