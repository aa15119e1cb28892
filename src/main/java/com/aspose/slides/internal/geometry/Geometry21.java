/*
 * Produces two open cubic curves, one near the top of the box and one near the bottom, whose bulge
 * and horizontal placement come from two adjustments. buildGeometry clamps adj1 to 0..20000 and
 * adj2 to -10000..10000, derives the end and control points, and returns a GeometryPath3 with one
 * segment per curve. duplicate and cloneT both return a new instance carrying the same adj1 and
 * adj2; getTypeId reports 21.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Geometry21 extends PresetGeometryBase
{
	@Override
	public int getTypeId()
	{
		return 21;
	}

	@Override
	public TextWarpShape duplicate()
	{
		// Copies only adj1 and adj2, the two adjustments that buildGeometry reads.
		Geometry21 duplicate = new Geometry21();

		duplicate.getAdjustments().setValue("adj1", getAdjustments().getValue("adj1"));
		duplicate.getAdjustments().setValue("adj2", getAdjustments().getValue("adj2"));

		return duplicate;
	}

	@Override
	public GeometryPath3 buildGeometry()
	{
		// adj1 sets both the distance y1 of each curve from its edge and, through y3 = y1 × 10 /
		// 3, how far the control points lie from that line. Example with height 500 and adj1
		// 12500: y1 = 62.5, y3 ≈ 208.3, top controls y4 ≈ -145.8 and y2 ≈ 270.8, bottom line y5 =
		// 437.5 with controls y6 ≈ 229.2 and y7 ≈ 645.8.
		double adj1 = clamp(0, getAdjustments().getValue("adj1"), 20000);
    	double adj2 = clamp(-10000, getAdjustments().getValue("adj2"), 10000);

    	double y1 = mulDiv(getFormat().getSize().getHeight(), adj1, 100000);
    	double y3 = mulDiv(y1, 10, 3);
    	double y4 = addSub(y1, 0, y3);
    	double y2 = addSub(y1, y3, 0);
    	double y5 = addSub(getFormat().getSize().getHeight(), 0, y1);
    	double y6 = addSub(y5, 0, y3);
    	double y7 = addSub(y5, y3, 0);

    	// adj2 may be negative, and x4 is its absolute width share; at the default 0, x2, x3 and
    	// x4 are all 0.
    	double x2 = mulDiv(getFormat().getSize().getWidth(), adj2, 100000);
    	double x3 = mulDiv(getFormat().getSize().getWidth(), adj2, 50000);
    	double x4 = MathHelper.abs(x2);

    	double x5_tmp = addDiv(x3, 0, x3);
    	double x5 = addSub(0, 0, x5_tmp);
    	double x7_tmp = addDiv(x3, x3, 0);
    	double x7 = addSub(getFormat().getSize().getWidth(), 0, x7_tmp);
    	double x6_tmp = combine(x5_tmp, x7, 3);
    	double x6 = addSub(x5, x6_tmp, 0);
    	double x8 = combine(x6, x7, 2);

    	double x10 = addSub(0, x7_tmp, 0);
    	double x12 = addSub(getFormat().getSize().getWidth(), x5_tmp, 0);
    	double x11 = addSub(x10, x6_tmp, 0);
    	double x13 = combine(x11, x12, 2);
    	double x14 = addSub(getFormat().getSize().getWidth(), 0, x4);
    	double x1 = addSub(getFormat().getSize().getWidth() / 2, x2, 0);

		GeometryPath3 gdPathLst = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		gdPathLst.newSegment();
		gdPathLst.addPoint(x5, y1);
		// The first control point lies above y1 and the second below; the bottom curve follows the
		// same order round y5, using y6 and then y7.
		gdPathLst.cubicTo(new Point2D(x6, y4), new Point2D(x8, y2), new Point2D(x7, y1));

		gdPathLst.newSegment();
		gdPathLst.addPoint(x10, y5);
		gdPathLst.cubicTo(new Point2D(x11, y6), new Point2D(x13, y7), new Point2D(x12, y5));

		return gdPathLst;
	}

    @Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj1", 12500);
		defaults.setDefault("adj2", 0);
	}

    @Override
    public Object cloneT()
    {
    	// Cloning goes through duplicate, so it carries the same two adjustment values.
    	return this.duplicate();
    }
}
