/*
 * Builds a vertical double-headed arrow: a centred shaft with a triangular head at the top and at
 * the bottom, with shaft width set by adj1 and head length by adj2. buildGeometry clamps both,
 * traces one closed outline and sets the text box on the shaft, reaching into each head to where a
 * slanted side meets the shaft edge.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TwoAdjustGeometry4 extends PresetGeometry
{
	public TwoAdjustGeometry4(TextWarpFormat f)
	{
		super(f);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Capping adj2 at 50000 × height / smaller side keeps each head length y3 at most half the
		// height, so y2 is never above y3.
		final double adj2Max50 = mulDiv(50000, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));

		double adj1 = clamp(0, getAdjustments().getValue("adj1"), 100000);
		double adj2 = clamp(0, getAdjustments().getValue("adj2"), adj2Max50);
		double y3 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000);
		double y2 = addSub(getFormat().getSize().getHeight(), 0, y3);
		double x2 = mulDiv(getFormat().getSize().getWidth(), adj1, 200000);
		double x3 = addSub(getFormat().getSize().getWidth() / 2, 0, x2);
		double x4 = addSub(getFormat().getSize().getWidth() / 2, x2, 0);
		// x1 is how far the head's slanted side, from (0, y3) to the top centre, rises above y3 at
		// x = x3, so y1 and y4 mark where that side meets the shaft edge. Example with width 400,
		// height 1000 and defaults: y3 = 200, y2 = 800, x3 = 100, x4 = 300, x1 = 100, y1 = 100, y4
		// = 900.
		double x1 = mulDiv(x3, y3, getFormat().getSize().getWidth() / 2);
		double y1 = addSub(y3, 0, x1);
		double y4 = addSub(y2, x1, 0);

		GeometryPath gdPathLst = new GeometryPath(getFormat());
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		gdPathLst.moveTo(0, y3);
		gdPathLst.lineTo(getFormat().getSize().getWidth() / 2, 0);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y3);
		gdPathLst.lineTo(x4, y3);
		gdPathLst.lineTo(x4, y2);
		gdPathLst.lineTo(getFormat().getSize().getWidth(), y2);
		gdPathLst.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
		gdPathLst.lineTo(0, y2);
		gdPathLst.lineTo(x3, y2);
		gdPathLst.lineTo(x3, y3);
		gdPathLst.close();

		gdPathLst.setTextBounds(new ShapeBounds(x3, y1, x4, y4));

		return gdPathLst;
	}

	@Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj1", 50000);
		defaults.setDefault("adj2", 50000);
	}
}
