/*
 * Produces two open cubic curves near the top and bottom of the box, with bulge and horizontal
 * placement from two adjustments. Here each curve's first control point lies below its end line
 * and the second above. buildGeometry clamps adj1 to 0..20000 and adj2 to -10000..10000, derives
 * points and returns a GeometryPath3 with one segment per curve. duplicate and cloneT return a new
 * instance with the same adj1 and adj2; getTypeId reports 22.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Geometry22 extends PresetGeometryBase
{
	@Override
	public int getTypeId()
	{
		return 22;
	}

	@Override
	public TextWarpShape duplicate()
	{
		// Copies only adj1 and adj2, the two adjustments that buildGeometry reads.
		Geometry22 duplicate = new Geometry22();

		duplicate.getAdjustments().setValue("adj1", getAdjustments().getValue("adj1"));
		duplicate.getAdjustments().setValue("adj2", getAdjustments().getValue("adj2"));

		return duplicate;
	}

	@Override
	public GeometryPath3 buildGeometry()
	{
		double adj1 = clamp(0, getAdjustments().getValue("adj1"), 20000);
    	double adj2 = clamp(-10000, getAdjustments().getValue("adj2"), 10000);

    	// Example with height 500 and adj1 12500: y1 = 62.5 and y2 ≈ 208.3, giving y3 ≈ 270.8 and
    	// y4 ≈ -145.8 for the top curve, and y6 = 437.5 with y5 ≈ 229.2 and y7 ≈ 645.8 for the
    	// bottom one.
    	double y1 = mulDiv(getFormat().getSize().getHeight(), adj1, 100000);
    	double y2 = mulDiv(y1, 10, 3);
    	double y4 = addSub(y1, 0, y2);
    	double y3 = addSub(y1, y2, 0);
    	double y6 = addSub(getFormat().getSize().getHeight(), 0, y1);
    	double y5 = addSub(y6, 0, y2);
    	double y7 = addSub(y6, y2, 0);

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
		// The first control (y3) lies below y1 and the second (y4) above; the bottom curve keeps
		// that order round y6, using y7 and then y5.
		gdPathLst.cubicTo(new Point2D(x6, y3), new Point2D(x8, y4), new Point2D(x7, y1));

		gdPathLst.newSegment();
		gdPathLst.addPoint(x10, y6);
		gdPathLst.cubicTo(new Point2D(x11, y7), new Point2D(x13, y5), new Point2D(x12, y6));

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
