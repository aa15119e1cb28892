/*
 * Builds one open polyline with fill mode 5 from two adjustments, each defaulting to 50000. adj1
 * scales the width into x1 and adj2 scales the height into y1. Two guides are recorded through
 * addGuide, and the text bounds cover the full size.
 */
package com.aspose.slides.internal.geometry;

public class TwoAdjustPreset extends PresetGeometry
{
    public TwoAdjustPreset(TextWarpFormat format)
    {
        super(format);
    }

    @Override
    protected void addDefaults(AdjustmentValues adjustments)
    {
		adjustments.put("adj1", 50000);
		adjustments.put("adj2", 50000);
    }

	@Override
	public GeometryPath buildGeometry()
    {
		double x1 = scaleAdjust((getFormat().getSize().getWidth()), (getAdjustments().getValue("adj1")), 100000);
        addGuide(x1, (getFormat().getSize().getWidth()), 2);
        double y1 = scaleAdjust((getFormat().getSize().getHeight()), (getAdjustments().getValue("adj2")), 100000);
        addGuide(0, y1, 2);

		GeometryPath p = new GeometryPath(getFormat());

		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		// Five points and no close call, so the segment stays open.
		p.moveTo(0, 0);

		p.lineTo(x1, 0);
		p.lineTo(x1, y1);
		p.lineTo(getFormat().getSize().getWidth(), y1);
		p.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());

        p.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));

		return p;
    }
}
