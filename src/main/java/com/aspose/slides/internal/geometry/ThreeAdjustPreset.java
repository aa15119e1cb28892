/*
 * Builds one open stepped polyline with fill mode 5 from three adjustments, each defaulting to
 * 50000. adj1 and adj3 scale the width into x1 and y1, and adj2 scales the height into x2.
 * addGuide records three guides before the path is built, and the text bounds cover the full size.
 */
package com.aspose.slides.internal.geometry;

public class ThreeAdjustPreset extends PresetGeometry
{
	public ThreeAdjustPreset(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	protected void addDefaults(AdjustmentValues adjustments)
	{

		 adjustments.put("adj1", 50000);
		 adjustments.put("adj2", 50000);
		 adjustments.put("adj3", 50000);

	}

	@Override
	public GeometryPath buildGeometry()
	{
		double x1 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj1")), 100000);
		// y1 scales the width by adj3 and is used as a horizontal position below, despite its
		// name.
		double y1 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj3")), 100000);
		addGuide(x1, y1, 2);
		double x2 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj2")), 100000);
		addGuide(0, x2, 2);
        addGuide((getFormat().getSize().getHeight()), x2, 2);

		GeometryPath p = new GeometryPath(getFormat());

		// Six points with no close, so the path ends at the bottom-right corner without joining
		// back to the origin.
		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		p.moveTo(0, 0);
		p.lineTo(x1, 0);
		p.lineTo(x1, x2);
		p.lineTo(y1, x2);
        p.lineTo(y1, (getFormat().getSize().getHeight()));
        p.lineTo((getFormat().getSize().getWidth()), (getFormat().getSize().getHeight()));

		p.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return p;
	}
}
