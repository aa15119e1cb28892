/*
 * Builds one closed path: a box from the left edge to dy, joined to a pointer that reaches the
 * right edge at half height. Four adjust values are read. Each clamp bound is computed from the
 * size or from a value clamped earlier, so the order of these steps sets the limits. The text box
 * covers only the box part, from 0 to dy across and the full height down.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CalloutShapeGeometry extends PresetGeometryBase
{
	public CalloutShapeGeometry (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		double adj1 = scaleProduct(50000.0, getFormat().getSize().getHeight(), 
			MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		// The bound for adj2 comes from 50000, the height and the shorter side. The clamped result
		// is stored in the local adj1 and then bounds dr.
		adj1 = clamp(0, getAdjustValues().getValue("adj2"), adj1);
		double dr = scaleProduct(adj1, 2, 1.0);
		// dr is clamped against the stored adj1 key, with a bound of twice the clamped adj2.
		// Moving this line above the adj2 clamp would change that bound.
		dr = clamp(0, getAdjustValues().getValue("adj1"), dr);
		double adj2 = scaleProduct(100000.0, getFormat().getSize().getWidth(),
			MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		adj2 = clamp(0, getAdjustValues().getValue("adj3"), adj2);
		// left is built from 100000 and the clamped adj3, scaled by the shorter side over the
		// width. It bounds adj4, so the box width depends on the pointer length chosen before it.
		double left = offsetBy(100000, 0, 
			scaleProduct(adj2, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), getFormat().getSize().getWidth()));
		double adj4 = clamp(0, getAdjustValues().getValue("adj4"), left);

		double up = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000.0);
		double idx = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), dr, 200000.0);
		// x3 and x5 are a mirror pair about height/2 offset by up, and y3 and y5 a pair offset by
		// idx. Despite their names, all four are used as y coordinates in the path.
		double x3 = offsetBy(getFormat().getSize().getHeight() / 2, 0, up);
		double y3 = offsetBy(getFormat().getSize().getHeight() / 2, 0, idx);
		double y5 = offsetBy(getFormat().getSize().getHeight() / 2, idx, 0);
		double x5 = offsetBy(getFormat().getSize().getHeight() / 2, up, 0);
		double dx = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000.0);
		double x7 = offsetBy(getFormat().getSize().getWidth(), 0, dx);
		// dy, from the width and adj4, is the x where the box ends and the pointer begins. It is
		// also the right edge of the text box.
		double dy = scaleProduct(getFormat().getSize().getWidth(), adj4, 100000.0);
		scaleProduct(dy, 1, 2.0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, 0);
		path.lineTo(dy, 0);
		path.lineTo(dy, y3);
		// From (dy, y3) the path moves out to x7, steps to the outer row x3, then meets the right
		// edge at half height. It returns through x5 and y5 in mirror order.
		path.lineTo(x7, y3);
		path.lineTo(x7, x3);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2.0f);
		path.lineTo(x7, x5);
		path.lineTo(x7, y5);
		path.lineTo(dy, y5);
		path.lineTo(dy, getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();
		path.setTextBounds(new ShapeBounds(0, 0, dy, getFormat().getSize().getHeight()));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj1", 25000);
		adjVals.addValue("adj2", 25000);
		adjVals.addValue("adj3", 25000);
		adjVals.addValue("adj4", 64977);
	}
}
