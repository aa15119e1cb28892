/*
 * Builds two segments from eight adjustments. The first is a closed rectangle over the whole size
 * with fill mode 0 and both flags false. The second is an open four-point polyline with fill mode
 * 5. It differs from OctagonPreset only in the first segment's last flag.
 */
package com.aspose.slides.internal.geometry;

public class OctagonOpenPreset extends PresetGeometry
{
    public OctagonOpenPreset(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	protected void addDefaults(AdjustmentValues adjustments)
	{
		// Each default is later passed to scaleAdjust with 100000; the set includes negative
		// values and one above 100000 (adj7).
		adjustments.put("adj1", 18750);
		adjustments.put("adj2", -8333);
		adjustments.put("adj3", 18750);
		adjustments.put("adj4", -16667);
		adjustments.put("adj5", 100000);
		adjustments.put("adj6", -16667);
		adjustments.put("adj7", 112963);
		adjustments.put("adj8", -8333);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Odd-numbered adjustments scale the height into the x-named values, even-numbered ones
		// scale the width into the y-named values.
		double x1 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj1")), 100000);
		double y1 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj2")), 100000);

		double x2 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj3")), 100000);
		double y2 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj4")), 100000);

		double x3 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj5")), 100000);
		double y3 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj6")), 100000);

		double x4 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj7")), 100000);
		double y4 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj8")), 100000);

		GeometryPath p = new GeometryPath(getFormat());

		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		p.moveTo(0, 0);
		p.lineTo(getFormat().getSize().getWidth(), 0);
		p.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		p.lineTo(0, getFormat().getSize().getHeight());
		p.close();

		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		// The points are passed as (y, x), so the width-based value is the first coordinate.
		p.moveTo(y1, x1);
		p.lineTo(y2, x2);
		p.lineTo(y3, x3);
		// No close follows, so the second segment stays open from the first point to the fourth.
		p.lineTo(y4, x4);

		p.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return p;
	}
}
