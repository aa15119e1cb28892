/*
 * Draws an ellipse-based figure in three segments sized to the shape. The first is a closed curved
 * outline that starts at the left midpoint. The second holds two centre lines that split the box
 * into quarters. The third repeats the curved outline with the second segment's settings. The text
 * bounds are offset from the half sizes by g4 and g5, which ratioA and ratioB derive from the
 * constant ShapeMaxRadians.
 */
package com.aspose.slides.internal.geometry;

public class DonutGeometry2 extends PresetGeometry
{
	public DonutGeometry2(TextWarpFormat textWarpFormat)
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
		// g7 and g8 pair the half width with g4 as the subtracted and the added term. g9 and g10
		// do the same with the half height and g5.
		g7 = addSub(getFormat().getSize().getX() / 2,0.0,g4);
		g8 = addSub(getFormat().getSize().getX() / 2,g4, 0.0);
		g9 = addSub(getFormat().getSize().getY() / 2,0.0,g5);
		g10 = addSub(getFormat().getSize().getY() / 2,g5, 0.0);

		GeometryPath path = new GeometryPath(getFormat());

		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0,false, false);
		path.moveTo(0,getFormat().getSize().getY() / 2);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.08E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,1.62E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,0.0,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2,getFormat().getSize().getX() / 2,5.4E6,5.4E6);
		path.close();
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 5,false, true);
		// A vertical line through the centre comes first, then a horizontal one. The moveTo
		// between them starts the second line as its own stroke instead of joining it to the
		// first.
		path.moveTo(getFormat().getSize().getX() / 2,0.0);
		path.lineTo(getFormat().getSize().getX() / 2, getFormat().getSize().getY());
		path.moveTo(0.0,getFormat().getSize().getY() / 2);
		path.lineTo(getFormat().getSize().getX(), getFormat().getSize().getY() / 2);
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
