/*
 * Builds two wavy lines, each made of two cubic curves, from two adjustments. "adj1" defaults to
 * 6250 and is pinned to 0..12500. "adj2" defaults to 0 and is pinned to -10000..10000. adj1 sets
 * y1 from the top and y5 from the bottom. adj2 gives dx1 and dx2, and shift1 and shift2 are
 * derived from them to move the ends of the upper and lower lines. copyShape, which cloneT also
 * returns, copies both adjustments into a new instance.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TwoAdjustGeometry extends PresetGeometryBase
{
	public TwoAdjustGeometry()
	{
	}

	@Override
	public int getAdjustCount()
	{
		return 23;
	}

	@Override
	public TextWarpShape copyShape()
	{
		TwoAdjustGeometry shape = new TwoAdjustGeometry();
		shape.getAdjustments().set("adj1",getAdjustments().get("adj1"));
		shape.getAdjustments().set("adj2",getAdjustments().get("adj2"));
		return shape;
	}

	@Override
	public GeometryPath3 buildPath()
	{
		// Pinned adjustments
		double adj1 = pin(0.0, getAdjustments().get("adj1"), 12500.0);
		double adj2 = pin(-10000.0, getAdjustments().get("adj2"), 10000.0);

		// Vertical positions of the two wave lines
		double y1 = multDiv(getFormat().getSize().getY(), adj1, 100000.0);
		double y2 = 0;
		double y3 = 0;
		double y4 = 0;
		double y5 = 0;
		double y6 = 0;

		double x1 = 0;
		double x2 = 0;
		double x3 = 0;
		double x4 = 0;
		double x5 = 0;
		double x6 = 0;
		double x7 = 0;
		double x8 = 0;
		double x9 = 0;
		double x10 = 0;
		double x11 = 0;
		double x12 = 0;

		double dx1 = 0;
		double dx2 = 0;

		// dif1 is multDiv(y1, 10, 3). y2 and y3 take it as the subtracted and the added term
		// around y1, and y4 and y6 do the same around y5, giving the control heights above and
		// below each line.
		double dif1 = multDiv(y1,10.0,3.0);

		y2 = addSub(y1,0.0,dif1);

		y3 = addSub(y1, dif1,0.0);

		y5 = addSub(getFormat().getSize().getY(), 0.0, y1);

		y4 = addSub(y5,0.0,dif1);

		y6 = addSub(y5, dif1,0.0);
		// X co-ordinates
		dx1 = multDiv(getFormat().getSize().getX(), adj2, 100000.0);
		dx2 = multDiv(getFormat().getSize().getX(), adj2, 50000.0);
		double absDx1 = MathHelper.abs(dx1);

		double shift1 = subAdd(dx2,0.0, dx2);

		x1 = addSub(0.0,0.0,shift1);

		double shift2 = subAdd(dx2,dx2,0.0);

		x4 = addSub(getFormat().getSize().getX(),0.0,shift2);

		// step6 and step3 come from shift1 and x4 with divisors 6 and 3. Added to x1 they give the
		// first wave's control x values, and step6 is reused for x5, x9 and x11.
		double step6 = addDiv(shift1,x4,6.0);
		x2 = addSub(x1,step6,0.0);

		double step3 = addDiv(shift1,x4,3.0);
		x3 = addSub(x1,step3,0.0);

		double mid1 = addDiv(x1, x4,2.0);

		x5 = addSub(mid1,step6,0.0);

		x6 = addDiv(x5,x4,2.0);

		// The lower wave's ends use the opposite shift terms. x7 starts from shift2, while x8 adds
		// shift1 to the width.
		x7 = addSub(0.0,shift2,0.0);

		x8 = addSub(getFormat().getSize().getX(),shift1,0.0);

		x9 = addSub(x7,step6,0.0);

		x10 = addSub(x7,step3,0.0);

		double mid2 = addDiv(x7,x8,2.0);

		x11 = addSub(mid2,step6,0.0);

		x12 = addDiv(x11,x8,2.0);
		addSub(getFormat().getSize().getX(),0.0,absDx1);

		double hl = 0;
		hl = getFormat().getSize().getX() / 2;

		addSub(hl, dx1,0.0);

		// Create path
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getX(), getFormat().getSize().getY(), 0, false, true);

		path.newSegment();
		path.addPoint(x1, y1);
		path.cubicTo(new Point2D2(x2,y2), new Point2D2(x3,y3), new Point2D2(mid1,y1));
		path.cubicTo(new Point2D2(x5,y2), new Point2D2(x6,y3), new Point2D2(x4,y1));

		path.newSegment();
		path.addPoint(x7,y5);
		path.cubicTo(new Point2D2(x9,y4), new Point2D2(x10,y6), new Point2D2(mid2,y5));
		path.cubicTo(new Point2D2(x11,y4), new Point2D2(x12, y6), new Point2D2(x8,y5));

		// Return the finished path
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adj)
	{
		adj.setDefault("adj1",6250.0);
		adj.setDefault("adj2",0.0);
	}

	@Override
	public Object cloneT(){
		return copyShape();
	}
}
