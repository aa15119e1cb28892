/*
 * Builds a path from two adjust values that share one chain of bounds, then adds it as two layers.
 * The first layer, flag 0, is closed. The second, flag 5, repeats the same calls without close and
 * is the only one whose last flag is true. Both layers use dx2 as the first argument of every
 * cubicTo and pass through the column at width/2 at heights x1 and x2. The text box comes from
 * cosine- and sine-scaled values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ChevronShapeGeometry extends PresetGeometryBase
{
	public ChevronShapeGeometry (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		// adj2 has clamp bounds 0..100000. dx1 is taken from the smaller of adj2 and
		// offsetBy(100000, 0, adj2), so the bound on adj1 below depends on the clamped adj2.
		double adj2 = clamp(0, getAdjustValues().getValue("adj2"), 100000);
		double dx1 = scaleProduct(MathHelper.min(offsetBy(100000.0, 0, adj2), adj2), 1.0, 2.0);
		double adj1 = clamp(0, getAdjustValues().getValue("adj1"), 
			scaleProduct(dx1, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth())));
		// dx2 turns the clamped adj1 into a length on the shorter side. x1 is built from the
		// height scaled by adj2 and x2 from the full height, each offset by dx2.
		double dx2 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000.0);
		double x1 = offsetBy(scaleProduct(getFormat().getSize().getHeight(), adj2, 100000.0), 0, dx2);
		double x2 = offsetBy(getFormat().getSize().getHeight(), 0, dx2);

		// y and y3 apply the same angle argument to half the width and to dx2. They feed only the
		// text box, giving x3 as its right edge and x4 and x5 as its top and bottom.
		double y = scaleByCosAngle(getFormat().getSize().getWidth() / 2.0f, 2.7E06);
		double y3 = scaleBySinAngle(dx2, 2.7E06);
		double x3 = offsetBy(0, y, 0);
		double x4 = offsetBy(dx2, 0, y3);
		double x5 = offsetBy(getFormat().getSize().getHeight(), y3, dx2);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);

		path.moveTo(0.0f, 0.0f);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 16200000, 5400000);
		path.lineTo(getFormat().getSize().getWidth() / 2.0f, x1);
		// Two cubicTo calls run back to back here with no lineTo between them, so the second turn
		// starts where the first one ends.
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 10800000, -5400000);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 16200000, -5400000);
		path.lineTo(getFormat().getSize().getWidth() / 2.0f, x2);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 0, 5400000);
		path.close();
		// The second layer copies the first call for call but has no close. Edits to either layer
		// must be copied to the other.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(0.0f, 0.0f);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 16200000, 5400000);
		path.lineTo(getFormat().getSize().getWidth() / 2.0f, x1);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 10800000, -5400000);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 16200000, -5400000);
		path.lineTo(getFormat().getSize().getWidth() / 2.0f, x2);
		path.cubicTo(dx2, getFormat().getSize().getWidth() / 2.0f, 0, 5400000);
		path.setTextBounds(new ShapeBounds(0, x4, x3, x5));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj1", 8333);
		adjVals.addValue("adj2", 50000);
	}
}
