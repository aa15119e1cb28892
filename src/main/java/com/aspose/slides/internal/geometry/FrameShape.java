/*
 * Builds one closed outline of twelve points. It has a top apex at (width/2, 0), a bottom apex at
 * (width/2, height), outer side points at height/4 and y1, and inner points at mid-height. The
 * outer x positions pass the hf-scaled half width through max with 1800000. The inner ones scale
 * that radius by adj, which is pinned between 0 and 50000. The text bounds come from the inner
 * points.
 */
package com.aspose.slides.internal.geometry;

public class FrameShape extends PresetGeometry
{
	public FrameShape(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double adj = pin(0, getAdjustments().getAdjustment("adj"), 50000);
		double maxWR = scale(getFormat().getSize().getWidth() / 2, getAdjustments().getAdjustment("hf"), 100000);

		double right = max(maxWR, 1800000);
		double x1 = interpolate(getFormat().getSize().getWidth() / 2, 0, right);
		double x2 = interpolate(getFormat().getSize().getWidth() / 2, right, 0);
		double y1 = interpolate(getFormat().getSize().getHeight() / 2, getFormat().getSize().getHeight() / 4, 0);
		double minWR = scale(maxWR, adj, 50000);
		double minAdj = scale(getFormat().getSize().getHeight() / 2, adj, 50000);

		// lfhMax is minWR scaled by 1 over 2, and gives the x pair lfsx2 and lfsx3 for the points
		// beside each apex.
		double lfhMax = scale(minWR, 1, 2);
		double lfsx1 = interpolate(getFormat().getSize().getWidth() / 2, 0, minWR);
		double lfsx2 = interpolate(getFormat().getSize().getWidth() / 2, 0, lfhMax);
		double lfsx3 = interpolate(getFormat().getSize().getWidth() / 2, lfhMax, 0);
		double lfsx4 = interpolate(getFormat().getSize().getWidth() / 2, minWR, 0);
		// latterMax passes minAdj through min with 3600000, and sets the y values lfsy2 and lfsy4
		// of the points beside each apex.
		double latterMax = min(minAdj, 3600000);
		double lfsy2 = interpolate(getFormat().getSize().getHeight() / 2, 0, latterMax);
		double lfsy4 = interpolate(getFormat().getSize().getHeight() / 2, latterMax, 0);
		interpolate(getFormat().getSize().getHeight() / 2, 0, minAdj);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(x1, getFormat().getSize().getHeight() / 4);
		path.lineTo(lfsx2, lfsy2);
		path.lineTo(getFormat().getSize().getWidth() / 2, 0);
		path.lineTo(lfsx3, lfsy2);
		path.lineTo(x2, getFormat().getSize().getHeight() / 4);
		path.lineTo(lfsx4, getFormat().getSize().getHeight() / 2);
		path.lineTo(x2, y1);
		path.lineTo(lfsx3, lfsy4);
		path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
		path.lineTo(lfsx2, lfsy4);
		path.lineTo(x1, y1);
		path.lineTo(lfsx1, getFormat().getSize().getHeight() / 2);
		path.close();
		// The text rectangle runs from lfsx1 to lfsx4 across and from lfsy2 to lfsy4 down.
		path.setTextBounds(new ShapeBounds(lfsx1, lfsy2, lfsx4, lfsy4));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustements)
	{
		adjustements.put("adj", 28868);
		adjustements.put("hf", 115470);
	}
}
