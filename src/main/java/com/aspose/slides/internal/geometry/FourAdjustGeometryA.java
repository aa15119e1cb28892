/*
 * Builds a rectangle along the bottom of the box topped by a centred upward arrow, with shaft
 * width, head width, head length and rectangle height taken from four adjustments. buildGeometry
 * clamps the adjustments in dependency order, turns them into coordinates mirrored about the
 * vertical centre line, traces one closed outline and confines the text to the rectangle.
 * adjustDefaults supplies starting values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FourAdjustGeometryA extends PresetGeometry
{
	public FourAdjustGeometryA(TextWarpFormat f)
	{
		super(f);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Scaling by width over the smaller side keeps the head half-width x2 within half the
		// width. Bounding adj1 by 2 × adj2 keeps the shaft half-width x1 at most x2, so the shaft
		// never exceeds the head.
		final double adj2Max50 = mulDiv(50000, getFormat().getSize().getWidth(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj2 = clamp(0, getAdjustments().getValue("adj2"), adj2Max50);
		double x54 = mulDiv(adj2, 2, 1);
		double adj1 = clamp(0, getAdjustments().getValue("adj1"), x54);
		double adj3 = clamp(0, getAdjustments().getValue("adj3"), mulDiv(100000, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth())));
		// Caps adj4 so y3 + y2 cannot exceed the height, which keeps the rectangle top y4 at or
		// below the head base y2. Example with width 1000, height 500 and defaults: y2 = 125, y3 ≈
		// 324.9, y4 ≈ 175.1, and x6, x5, x4, x3 = 375, 437.5, 562.5, 625.
		double adj4Max100 = addSub(100000, 0, mulDiv(adj3, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), getFormat().getSize().getHeight()));
		double adj4 = clamp(0, getAdjustments().getValue("adj4"), adj4Max100);
		double x2 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
		double x1 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 200000);
		double x6 = addSub(getFormat().getSize().getWidth() / 2, 0, x2);
		double x5 = addSub(getFormat().getSize().getWidth() / 2, 0, x1);
		double x4 = addSub(getFormat().getSize().getWidth() / 2, x1, 0);
		double x3 = addSub(getFormat().getSize().getWidth() / 2, x2, 0);
		double y2 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3, 100000);
		double y3 = mulDiv(getFormat().getSize().getHeight(), adj4, 100000);
		double y4 = addSub(getFormat().getSize().getHeight(), 0, y3);
		double y7 = combine(y4, getFormat().getSize().getHeight(), 2);

		GeometryPath gdPathLst = new GeometryPath(getFormat());
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		// Starts at the rectangle's top left, climbs the shaft's left side to the head, passes the
		// tip at the top centre, descends the right side, then closes round the rectangle's bottom
		// edge.
		gdPathLst.moveTo(0, y4);
		gdPathLst.lineTo(x5, y4);
		gdPathLst.lineTo(x5, y2);
		gdPathLst.lineTo(x6, y2);
		gdPathLst.lineTo(getFormat().getSize().getWidth() / 2, 0);
		gdPathLst.lineTo(x3, y2);
		gdPathLst.lineTo(x4, y2);
		gdPathLst.lineTo(x4, y4);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y4);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		gdPathLst.lineTo(0, getFormat().getSize().getHeight());
		gdPathLst.close();

		// Text covers only the rectangle from y4 down to the bottom edge, not the arrow above it.
		gdPathLst.setTextBounds(new ShapeBounds(0, y4, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));

		return gdPathLst;
	}

	@Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj1", 25000);
		defaults.setDefault("adj2", 25000);
		defaults.setDefault("adj3", 25000);
		defaults.setDefault("adj4", 64977);
	}
}
