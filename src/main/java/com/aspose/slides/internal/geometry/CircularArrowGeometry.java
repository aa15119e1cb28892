/*
 * Draws two closed curved loops and places text in a box around the centre. The outer loop starts
 * at the midpoint of the left edge. The inner loop starts dr in from the left, and its control
 * values g3 and g2 are the half-height and half-width with dr taken off. The single adjustment
 * defaults to 25000 and is pinned to 0..50000. It is scaled against the shorter side to get dr.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CircularArrowGeometry extends PresetGeometry
{
	public CircularArrowGeometry(TextWarpFormat textWarpFormat)
	{
		super(textWarpFormat);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		final double ShapeMaxRadians = 2700000.0;

		// Pinned adjustment
		double a = pin(0.0, getAdjustments().get("adj"), 50000.0);

		double ss = 0;
		double dr = 0;
		double iwd2 = 0;
		double ihd2 = 0;

		// Taking the minimum makes dr depend only on the shorter side, so a 200x100 shape and a
		// 100x200 shape get the same dr.
		ss = MathHelper.min(getFormat().getSize().getY(), getFormat().getSize().getX());
		dr = multDiv(ss,a,100000.0);
		iwd2 = getFormat().getSize().getX() / 2;
		ihd2 = getFormat().getSize().getY() / 2;

		double a1 = 0;

		a1 = ShapeMaxRadians;

		double g2 = 0.0;
		double g3 = 0.0;
		double g4 = 0.0;
		double g5 = 0.0;
		double g7 = 0.0;
		double g8 = 0.0;
		double g9 = 0.0;
		double g10 = 0.0;

		g2 = addSub(iwd2,0.0, dr);
		g3 = addSub(ihd2,0.0,dr);
		// g4 and g5 come from the half sizes and a1. g7 and g8 pass g4 to addSub as the subtracted
		// term and the added term, and g9 and g10 do the same with g5, giving text bounds on both
		// sides of the centre.
		g4 = ratioA(iwd2,a1);
		g5 = ratioB(ihd2,a1);
		g7 = addSub(iwd2,0.0,g4);
		g8 = addSub(iwd2,g4,0.0);
		g9 = addSub(ihd2,0.0,g5);
		g10 = addSub(ihd2,g5, 0.0 );
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getX(), getFormat().getSize().getY(), 0,false,true);
		path.moveTo(0,getFormat().getSize().getY() / 2);
		path.cubicTo(getFormat().getSize().getY() / 2 ,getFormat().getSize().getX()/2,1.08E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2 ,getFormat().getSize().getX()/2,1.62E7,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2 ,getFormat().getSize().getX()/2,0.0,5.4E6);
		path.cubicTo(getFormat().getSize().getY() / 2 ,getFormat().getSize().getX()/2,5.4E6,5.4E6);
		path.close();
		path.moveTo(dr, getFormat().getSize().getY() / 2);
		path.cubicTo(g3,g2,1.08E7,-5.4E6);
		path.cubicTo(g3,g2,5.4E6,-5.4E6);
		path.cubicTo(g3,g2,0.0,-5.4E6);
		path.cubicTo(g3,g2,1.62E7,-5.4E6);
		path.close();

		path.setTextBounds(new ShapeBounds(g7,g9,g8,g10));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
		adj.setDefault("adj",25000.0);
	}
}
