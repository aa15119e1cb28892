/*
 * Builds the outline of a thick arc-shaped band that lies between an outer ellipse and a smaller
 * inner ellipse, both centred in the shape. buildGeometry reads three adjust values: adj1 and adj2
 * are the start and end angles, and adj3 sets the band thickness as a share of the shorter side.
 * From these it finds the arc end points, then traces the outer arc, a line across the band, the
 * inner arc backwards, and a close. It also derives a text rectangle from which axis directions
 * the sweep passes. defineAdjustValues stores the defaults that getAdjustValues later reads by the
 * same keys.
 */
package com.aspose.slides.internal.geometry;

public class ElementBase extends PresetGeometry
{
	public ElementBase(ShapeContext context)
	{
		super(context);
	}

	/**
	 Create Geometry
	*/
	@Override
	public GeometryPath buildGeometry()
	{
		// adj1 and adj2 are kept just below 21600000, the value added below to wrap a negative
		// angle into one full turn. adj3 is capped at 50000, so dr can reach at most half of the
		// shorter side.
		double adj1 = this.clamp(0, this.getAdjustValues().getValue("adj1"), 21599999);
		double adj2 = this.clamp(0, this.getAdjustValues().getValue("adj2"), 21599999);
		double adj3 = this.clamp(0, this.getAdjustValues().getValue("adj3"), 50000);
		// Sweep from adj1 to adj2, made positive. With the defaults adj1=10800000 and adj2=0, sw11
		// is -10800000 and sw12 is 10800000, so swAng is a half turn. If adj1 equals adj2, sw11 is
		// 0, which is not positive, so the sweep becomes the full 21600000.
		double sw11 = this.offsetBy(adj2, 0, adj1);
		double sw12 = this.offsetBy(sw11, 21600000, 0);
		double swAng = this.selectByPositive(sw11, sw11, sw12);
		// The inner arc uses the same sweep negated, so it runs from adj2 back to adj1 and the
		// outline stays one closed loop.
		double iswAng = this.offsetBy(0, 0, swAng);
		// (x1,y1) and (x3,y3) are the points at adj1 and adj2 on the outer ellipse, whose half
		// axes are half the width and half the height. The sine and cosine terms set the
		// direction, and the scaled offsets are added to the centre.
		double wt1 = this.scaleBySinAngle((this.getContext().getSize().getWidth() / 2), adj1);
		double ht1 = this.scaleByCosAngle((this.getContext().getSize().getHeight() / 2), adj1);
		double wt3 = this.scaleBySinAngle((this.getContext().getSize().getWidth() / 2), adj2);
		double ht3 = this.scaleByCosAngle((this.getContext().getSize().getHeight() / 2), adj2);
		double dx1 = this.scaleByCosOfAngle((this.getContext().getSize().getWidth() / 2), ht1, wt1);
		double dy1 = this.scaleBySinOfAngle((this.getContext().getSize().getHeight() / 2), ht1, wt1);
		double dx3 = this.scaleByCosOfAngle((this.getContext().getSize().getWidth() / 2), ht3, wt3);
		double dy3 = this.scaleBySinOfAngle((this.getContext().getSize().getHeight() / 2), ht3, wt3);
		double x1 = this.offsetBy((this.getContext().getSize().getWidth() / 2), dx1, 0);
		double y1 = this.offsetBy((this.getContext().getSize().getHeight() / 2), dy1, 0);
		double x3 = this.offsetBy((this.getContext().getSize().getWidth() / 2), dx3, 0);
		double y3 = this.offsetBy((this.getContext().getSize().getHeight() / 2), dy3, 0);
		// Band thickness: a 200x100 shape with adj3=25000 gives dr = 100*25000/100000 = 25, so the
		// inner half axes are 75 and 25.
		double dr = this.scaleProduct(com.aspose.slides.ms.System.MathHelper.min(this.getContext().getSize().getHeight(), this.getContext().getSize().getWidth()), adj3, 100000);
		double iwd2 = this.offsetBy((this.getContext().getSize().getWidth() / 2), 0, dr);
		double ihd2 = this.offsetBy((this.getContext().getSize().getHeight() / 2), 0, dr);
		// The same construction on the inner ellipse gives (x2,y2) at adj2, where the line across
		// the band lands, and (x4,y4) at adj1.
		double wt2 = this.scaleBySinAngle(iwd2, adj2);
		double ht2 = this.scaleByCosAngle(ihd2, adj2);
		double wt4 = this.scaleBySinAngle(iwd2, adj1);
		double ht4 = this.scaleByCosAngle(ihd2, adj1);
		double dx2 = this.scaleByCosOfAngle(iwd2, ht2, wt2);
		double dy2 = this.scaleBySinOfAngle(ihd2, ht2, wt2);
		double dx4 = this.scaleByCosOfAngle(iwd2, ht4, wt4);
		double dy4 = this.scaleBySinOfAngle(ihd2, ht4, wt4);
		double x2 = this.offsetBy((this.getContext().getSize().getWidth() / 2), dx2, 0);
		double y2 = this.offsetBy((this.getContext().getSize().getHeight() / 2), dy2, 0);
		double x4 = this.offsetBy((this.getContext().getSize().getWidth() / 2), dx4, 0);
		double y4 = this.offsetBy((this.getContext().getSize().getHeight() / 2), dy4, 0);
		// right text edge: the full width when the sweep passes angle 0
		double sw0 = this.offsetBy(21600000, 0, adj1);
		// da1 is what remains of the sweep after turning from adj1 to angle 0. When it is positive
		// the arc crosses that direction, so the edge is the full width; otherwise it is the
		// largest x among the four end points.
		double da1 = this.offsetBy(swAng, 0, sw0);
		double g1 = com.aspose.slides.ms.System.MathHelper.max(x1, x2);
		double g2 = com.aspose.slides.ms.System.MathHelper.max(x3, x4);
		double g3 = com.aspose.slides.ms.System.MathHelper.max(g1, g2);
		double ir = this.selectByPositive(da1, (this.getContext().getSize().getWidth()), g3);
		// bottom text edge
		double sw1 = this.offsetBy(5400000, 0, adj1);
		double sw2 = this.offsetBy(27000000, 0, adj1);
		// sw3 is the turn from adj1 to 5400000, taking the next occurrence if that one lies
		// behind. The left and top edges below follow the same pattern with 10800000 and 16200000.
		double sw3 = this.selectByPositive(sw1, sw1, sw2);
		double da2 = this.offsetBy(swAng, 0, sw3);
		double g5 = com.aspose.slides.ms.System.MathHelper.max(y1, y2);
		double g6 = com.aspose.slides.ms.System.MathHelper.max(y3, y4);
		double g7 = com.aspose.slides.ms.System.MathHelper.max(g5, g6);
		double ib = this.selectByPositive(da2, (this.getContext().getSize().getHeight()), g7);
		// left text edge
		double sw4 = this.offsetBy(10800000, 0, adj1);
		double sw5 = this.offsetBy(32400000, 0, adj1);
		double sw6 = this.selectByPositive(sw4, sw4, sw5);
		double da3 = this.offsetBy(swAng, 0, sw6);
		double g8 = com.aspose.slides.ms.System.MathHelper.min(x1, x2);
		double g9 = com.aspose.slides.ms.System.MathHelper.min(x3, x4);
		double g10 = com.aspose.slides.ms.System.MathHelper.min(g8, g9);
		double il = this.selectByPositive(da3, 0, g10);
		// top text edge
		double sw7 = this.offsetBy(16200000, 0, adj1);
		double sw8 = this.offsetBy(37800000, 0, adj1);
		double sw9 = this.selectByPositive(sw7, sw7, sw8);
		double da4 = this.offsetBy(swAng, 0, sw9);
		double g11 = com.aspose.slides.ms.System.MathHelper.min(y1, y2);
		double g12 = com.aspose.slides.ms.System.MathHelper.min(y3, y4);
		double g13 = com.aspose.slides.ms.System.MathHelper.min(g11, g12);
		double it = this.selectByPositive(da4, 0, g13);
		// guide values that are computed but not used by the path
		this.midpoint(x1, x4, 2);
		this.midpoint(y1, y4, 2);
		this.midpoint(x3, x2, 2);
		this.midpoint(y3, y2, 2);
		this.midpoint(this.offsetBy(adj1, 0, 5400000), this.offsetBy(adj2, 5400000, 0), 2);
		var p = new GeometryPath(this.getContext());
		// addSegment receives the full width and height before any drawing, and the path then
		// starts at the outer start point.
		p.addSegment((this.getContext().getSize().getWidth()), (this.getContext().getSize().getHeight()), 0, false, true);
		p.moveTo(x1, y1);
		// cubicTo is passed the height half axis before the width half axis, and the same order is
		// used for the inner arc.
		p.cubicTo((this.getContext().getSize().getHeight() / 2), (this.getContext().getSize().getWidth() / 2), adj1, swAng);
		p.lineTo(x2, y2);
		p.cubicTo(ihd2, iwd2, adj2, iswAng);
		p.close();
		p.setTextBounds((new ShapeBounds(il, it, ir, ib)));
		return p;
	}

	/**
	 Define adjustment values
	*/
	@Override
	protected void defineAdjustValues(Adjustments.AdjustmentValues adjustValues)
	{
		// Geometry Adjust Values (initial value)
		adjustValues.addValue( "adj1", 10800000);
		// The defaults trace a half ring from 10800000 to 0 whose thickness is a quarter of the
		// shorter side.
		adjustValues.addValue( "adj2", 0);
		adjustValues.addValue( "adj3", 25000);
	}
}
