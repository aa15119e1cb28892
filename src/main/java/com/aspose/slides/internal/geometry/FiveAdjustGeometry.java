/*
 * Builds a closed outline that climbs the left edge, turns across the top through two rounded
 * outer corners, runs down the right to an arrowhead, and returns along an inner edge with two
 * inner corners to the bottom. buildGeometry clamps five adjustments, each against bounds taken
 * from those clamped before it. It scales the results by the width, the height or the smaller side
 * into coordinates, traces one path and uses the whole box for text. adjustDefaults gives the
 * starting values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FiveAdjustGeometry extends PresetGeometry
{
	public FiveAdjustGeometry(TextWarpFormat f)
	{
		super(f);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// The clamps must run in this order: adj1's upper bound is twice adj2, adj3's bound
		// depends on adj1, adj5's lower bound on adj1 and adj3, and adj4's bound on nearly every
		// value before it.
		double adj2 = clamp(0, getAdjustments().getValue("adj2"), 25000);
		double x26 = mulDiv(adj2, 2, 1);
		double adj1 = clamp(0, getAdjustments().getValue("adj1"), x26);
		// Caps adj3 so that adj1 plus adj3, rescaled from the smaller side to the height, stays
		// within 100000. This keeps y21 at or below 100000, so adj5's clamp range is never empty.
		double adj3Max100 = mulDiv(addSub(100000, 0, mulDiv(adj1, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), getFormat().getSize().getHeight())), getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj3 = clamp(0, getAdjustments().getValue("adj3"), adj3Max100);
		double r35 = addSub(adj3, adj1, 0);
		double y21 = mulDiv(r35, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), getFormat().getSize().getHeight());
		// The lower bound y21 makes y18 at least x10 + y5, so y17 never lies above the band
		// thickness x10. Example with width 1000, height 500 and defaults: x10 = 125, y5 = 125,
		// y18 = 375, y17 = 250.
		double adj5 = clamp(y21, getAdjustments().getValue("adj5"), 100000);
		double x10 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000);
		double x9 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
		double x11 = addSub(x9, 0, mulDiv(x10, 1, 2));
		double y18 = mulDiv(getFormat().getSize().getHeight(), adj5, 100000);
		double y5 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3, 100000);
		double y17 = addSub(y18, 0, y5);
		double x4 = addSub(getFormat().getSize().getWidth(), 0, x11);
		double r11 = mulDiv(x4, 1, 2);
		// adj4 sets the outer corner size x7, capped by half of x4 and by y17 so the corners
		// cannot pass each other or the arrowhead base. In the example x4 = 937.5, r11 = 468.75,
		// dd = 250 and s66 = 50000, so the default 43750 passes and x7 = 218.75.
		double dd = MathHelper.min(r11, y17);
		double s66 = mulDiv(dd, 100000, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj4 = clamp(0, getAdjustments().getValue("adj4"), s66);
		double x7 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj4, 100000);
		// The inner corner size is the outer size less the band thickness, floored at zero so it
		// cannot go negative; here 218.75 - 125 = 93.75, so x2 = 218.75.
		double x6 = MathHelper.max(addSub(x7, 0, x10), 0);
		double x2 = addSub(x10, x6, 0);
		double x3 = addSub(getFormat().getSize().getWidth(), 0, x9);
		double x8 = addSub(x3, 0, x9);
		double x1 = addSub(x8, x11, 0);
		double x5 = addSub(x4, 0, x7);
		double x12 = addSub(x1, 0, x6);
		double x13 = combine(x10, x1, 2);

		GeometryPath gdPathLst = new GeometryPath(getFormat());
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		// Outer edge first: up to (0, x7), over both outer corners, down to y17, out to the tip
		// (x3, y18) and back. The inner edge then runs up x1, through the inner corners and down
		// x10 to the bottom.
		gdPathLst.moveTo(0, getFormat().getSize().getHeight());
		gdPathLst.lineTo(0, x7);
		gdPathLst.cubicTo(x7, x7, 10800000, 5400000);
		gdPathLst.lineTo(x5, 0);
		gdPathLst.cubicTo(x7, x7, 16200000, 5400000);
		gdPathLst.lineTo(x4, y17);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y17);
		gdPathLst.lineTo(x3, y18);
		gdPathLst.lineTo(x8, y17);
		gdPathLst.lineTo(x1, y17);
		gdPathLst.lineTo(x1, x2);
		gdPathLst.cubicTo(x6, x6, 0, -5400000);
		gdPathLst.lineTo(x2, x10);
		gdPathLst.cubicTo(x6, x6, 16200000, -5400000);
		gdPathLst.lineTo(x10, getFormat().getSize().getHeight());
		gdPathLst.close();

		gdPathLst.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));

		return gdPathLst;
	}

	@Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj1", 25000);
		defaults.setDefault("adj2", 25000);
		defaults.setDefault("adj3", 25000);
		defaults.setDefault("adj4", 43750);
		defaults.setDefault("adj5", 75000);
	}
}
