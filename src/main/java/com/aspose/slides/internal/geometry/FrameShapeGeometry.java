/*
 * Builds a path from one adjust value, adj, whose upper bound comes from 50000, the height and the
 * shorter side. dx2, derived from the clamped adj, is the first argument of both cubicTo calls.
 * The path is added twice: closed under flag 0, then repeated under flag 5 without close, the only
 * layer whose last flag is true. The text box comes from cosine- and sine-scaled values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FrameShapeGeometry extends PresetGeometryBase
{
	public FrameShapeGeometry (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		double adj = scaleProduct(50000.0, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		adj = clamp(0, getAdjustValues().getValue("adj"), adj);
		double dx2 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000.0);
		double x2 = offsetBy(getFormat().getSize().getHeight(), 0, dx2);
		// y and y3 share the angle argument 2.7E06 and feed only the text box. x3 comes from the
		// width and is the right edge, and x4 and x5 come from dx2 and the height with y3 as the
		// top and bottom.
		double y = scaleByCosAngle(getFormat().getSize().getWidth(), 2.7E06);
		double y3 = scaleBySinAngle(dx2, 2.7E06);
		double x3 = offsetBy(0, y, 0);
		double x4 = offsetBy(dx2, 0, y3);
		double x5 = offsetBy(getFormat().getSize().getHeight(), y3, dx2);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);

		path.moveTo(0.0f, 0.0f);
		path.cubicTo(dx2, getFormat().getSize().getWidth(), 16200000, 5400000);
		// The lineTo sits between two cubicTo calls and meets the right edge at height x2, the
		// height offset by dx2.
		path.lineTo(getFormat().getSize().getWidth(), x2);
		path.cubicTo(dx2, getFormat().getSize().getWidth(), 0, 5400000);
		path.close();
		// The second layer copies the first call for call but has no close. Changes to either
		// layer must be made in both.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(0.0f, 0.0f);
		path.cubicTo(dx2, getFormat().getSize().getWidth(), 16200000, 5400000);
		path.lineTo(getFormat().getSize().getWidth(), x2);
		path.cubicTo(dx2, getFormat().getSize().getWidth(), 0, 5400000);
		path.setTextBounds(new ShapeBounds(0, x4, x3, x5));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj", 8333);
	}
}
