/*
 * Builds a horizontal band through the middle of the box with an arrow rising from it to the top
 * centre and a mirrored arrow falling to the bottom centre, sized by four adjustments.
 * buildGeometry clamps each adjustment against bounds from those already clamped. It derives
 * coordinates symmetric about both centre lines, traces one closed outline starting at the band's
 * upper left corner and limits text to the band. adjustDefaults supplies starting values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FourAdjustGeometryB extends PresetGeometry
{
	public FourAdjustGeometryB(TextWarpFormat f)
	{
		super(f);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Scaling by width over the smaller side keeps the head half-width x2 within half the
		// width. Bounding adj1 by 2 × adj2 keeps the shaft half-width x1 at most x2.
		final double adj2Max100 = mulDiv(50000, getFormat().getSize().getWidth(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj2 = clamp(0, getAdjustments().getValue("adj2"), adj2Max100);
		double x50 = mulDiv(adj2, 2, 1);
		double adj1 = clamp(0, getAdjustments().getValue("adj1"), x50);
		// Caps adj3 at half the height in smaller-side units, so each head length y2 is at most
		// height / 2 and y2 never passes y3.
		double adj3 = clamp(0, getAdjustments().getValue("adj3"), mulDiv(50000, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth())));
		// Caps adj4 so the band half-height y4 cannot exceed height / 2 - y2, keeping y5 at or
		// below y2 and y6 at or above y3. Example with width 1000, height 500 and defaults: y2 =
		// 125, y3 = 375, cap 50000, default 48123 passes, y4 ≈ 120.3, y5 ≈ 129.7, y6 ≈ 370.3.
		double adj4Max100 = addSub(100000, 0, mulDiv(adj3, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), getFormat().getSize().getHeight() / 2));
		double adj4 = clamp(0, getAdjustments().getValue("adj4"), adj4Max100);
		double x2 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
		double x1 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 200000);
		double x6 = addSub(getFormat().getSize().getWidth() / 2, 0, x2);
		double x5 = addSub(getFormat().getSize().getWidth() / 2, 0, x1);
		double x4 = addSub(getFormat().getSize().getWidth() / 2, x1, 0);
		double x3 = addSub(getFormat().getSize().getWidth() / 2, x2, 0);
		double y2 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3, 100000);
		double y3 = addSub(getFormat().getSize().getHeight(), 0, y2);
		// The 200000 divisor halves the band height h × adj4 / 100000, because y5 and y6 sit y4
		// either side of the middle.
		double y4 = mulDiv(getFormat().getSize().getHeight(), adj4, 200000);
		double y5 = addSub(getFormat().getSize().getHeight() / 2, 0, y4);
		double y6 = addSub(getFormat().getSize().getHeight() / 2, y4, 0);

		GeometryPath gdPathLst = new GeometryPath(getFormat());
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		gdPathLst.moveTo(0, y5);
		gdPathLst.lineTo(x5, y5);
		gdPathLst.lineTo(x5, y2);
		gdPathLst.lineTo(x6, y2);
		gdPathLst.lineTo(getFormat().getSize().getWidth() / 2, 0);
		gdPathLst.lineTo(x3, y2);
		gdPathLst.lineTo(x4, y2);
		gdPathLst.lineTo(x4, y5);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y5);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y6);
		gdPathLst.lineTo(x4, y6);
		gdPathLst.lineTo(x4, y3);
		gdPathLst.lineTo(x3, y3);
		gdPathLst.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
		gdPathLst.lineTo(x6, y3);
		gdPathLst.lineTo(x5, y3);
		gdPathLst.lineTo(x5, y6);
		gdPathLst.lineTo(0, y6);
		gdPathLst.close();

		// Text spans the full width but only the band between y5 and y6.
		gdPathLst.setTextBounds(new ShapeBounds(0, y5, getFormat().getSize().getWidth(), y6));

		return gdPathLst;
	}

	@Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj1", 25000);
		defaults.setDefault("adj2", 25000);
		defaults.setDefault("adj3", 25000);
		defaults.setDefault("adj4", 48123);
	}
}
