/*
 * Builds one closed path from a single adjust value, adj, whose clamp bounds are 0..50000. adj is
 * scaled against the shorter of height and width to give dx1. The outline runs along the top to x1
 * and turns with one cubicTo that uses dx1 for both of its first two arguments. It then runs down
 * the right edge to the bottom corner and back along the bottom.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ArrowShapeGeometry extends PresetGeometryBase
{
	public ArrowShapeGeometry (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		double adj1 = clamp (0, getAdjustValues().getValue("adj"), 50000);
		double dx1 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), 
			getFormat().getSize().getWidth()), adj1, 100000.0);

		double x1 = offsetBy(getFormat().getSize().getWidth(), 0, dx1);
		// x2 scales dx1 by 29289 over 100000, and x3 offsets the width by x2. x3 becomes the text
		// box's right edge, so the text stops short of the rounded turn.
		double x2 = scaleProduct(dx1, 29289.0, 100000.0);
		double x3 = offsetBy(getFormat().getSize().getWidth(), 0, x2);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		path.moveTo(0.0f, 0.0f);
		path.lineTo(x1, 0);
		path.cubicTo(dx1, dx1, 16200000, 5400000);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();
		path.setTextBounds(new ShapeBounds(0, 0, x3, getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj", 16667);
	}

}
