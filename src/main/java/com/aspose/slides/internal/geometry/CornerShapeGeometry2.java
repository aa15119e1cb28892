/*
 * Builds one closed seven-point path: a band between y3 and y5 from the left edge to x2, then a
 * point that meets the right edge at half height. adj1, with bounds 0..100000, sets the band
 * through dy1 and the height. adj2 sets dx1, the depth of the point. The text box spans the band
 * from the left edge to x1.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class CornerShapeGeometry2 extends PresetGeometryBase
{
	public CornerShapeGeometry2 (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		// This bound for adj2 is computed from 100000, the width and the shorter side before adj2
		// is read. The same local is then overwritten with the clamped value.
		double adj2 = scaleProduct(100000.0, getFormat().getSize().getWidth(), 
			MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double adj1 = clamp(0, getAdjustValues().getValue("adj1"), 100000);
		adj2 = clamp(0, getAdjustValues().getValue("adj2"), adj2);

		double dx1 = scaleProduct(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000.0);
		double x2 = offsetBy(getFormat().getSize().getWidth(), 0, dx1);

		double dy1 = scaleProduct(getFormat().getSize().getHeight(), adj1, 200000.0);
		// y3 and y5 are a mirror pair about height/2, offset by dy1. With the default adj1 of
		// 50000, dy1 works from height * 50000 / 200000.
		double y3 = offsetBy(getFormat().getSize().getHeight() / 2, 0, dy1);
		double y5 = offsetBy(getFormat().getSize().getHeight() / 2, dy1, 0);

		// percent scales dx1 by y3 over half the height. x1 offsets x2 by percent, so the text box
		// reaches past x2 by an amount tied to the band's position.
		double percent = scaleProduct(y3, dx1, getFormat().getSize().getHeight() / 2);
		double x1 = offsetBy(x2, percent, 0);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, y3);
		path.lineTo(x2, y3);
		path.lineTo(x2, 0);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2.0f);
		path.lineTo(x2, getFormat().getSize().getHeight());
		path.lineTo(x2, y5);
		path.lineTo(0, y5);
		path.close();
		path.setTextBounds(new ShapeBounds(0, y3, x1, y5));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj1", 50000);
		adjVals.addValue("adj2", 50000);
	}
}
