/*
 * Builds one closed outline of ten points: a top apex at (width/2, 0), a lower middle point at
 * (width/2, lfsy3), and four points on each side. The outer x positions pass the hf-scaled half
 * width through max with 1080000 or 18360000, and the outer y positions pass the vf-scaled radius
 * through min with the same constants. The inner points scale those radii again by adj. The text
 * bounds span lfsx1 to lfsx4 and lfsy1 to lfsy3.
 */
package com.aspose.slides.internal.geometry;

public class Wave extends PresetGeometry
{
	public Wave(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double adj = pin(0, getAdjustments().getAdjustment("adj"), 50000);
		double ht = scale(getFormat().getSize().getWidth() / 2, getAdjustments().getAdjustment("hf"), 100000);
		// maxHT and maxa come from the same call. maxHT feeds the min and scale steps, and maxa is
		// the base of the y interpolations.
		double maxHT = scale(getFormat().getSize().getHeight() / 2, getAdjustments().getAdjustment("vf"), 100000);
		double maxa = scale(getFormat().getSize().getHeight() / 2, getAdjustments().getAdjustment("vf"), 100000);

		double right = max(ht, 1080000);
		double left = max(ht, 18360000);
		double lenRight = min(maxHT, 1080000);
		double lenLeft = min(maxHT, 18360000);
		double x1 = interpolate(getFormat().getSize().getWidth() / 2, 0, right);
		double x2 = interpolate(getFormat().getSize().getWidth() / 2, 0, left);
		double x3 = interpolate(getFormat().getSize().getWidth() / 2, left, 0);
		double x4 = interpolate(getFormat().getSize().getWidth() / 2, right, 0);
		double y1 = interpolate(maxa, 0, lenRight);
		double y2 = interpolate(maxa, 0, lenLeft);
		// adj, pinned between 0 and 50000, scales ht into minAdj for x and maxHT into minAdj2 for
		// y. Next, x passes through max and y through min against 20520000 and 3240000.
		double minAdj = scale(ht, adj, 50000);
		double minAdj2 = scale(maxHT, adj, 50000);
		double lfMax = max(minAdj, 20520000);
		double latterMax = max(minAdj, 3240000);
		double latterMin = min(minAdj2, 3240000);
		double lfMin = min(minAdj2, 20520000);
		double lfsx1 = interpolate(getFormat().getSize().getWidth() / 2, 0, lfMax);
		double lfsx2 = interpolate(getFormat().getSize().getWidth() / 2, 0, latterMax);
		double lfsx3 = interpolate(getFormat().getSize().getWidth() / 2, latterMax, 0);
		double lfsx4 = interpolate(getFormat().getSize().getWidth() / 2, lfMax, 0);
		double lfsy1 = interpolate(maxa, 0, latterMin);
		double lfsy2 = interpolate(maxa, 0, lfMin);
		double lfsy3 = interpolate(maxa, minAdj2, 0);
		interpolate(maxa, 0, minAdj2);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// The walk goes from (x1, y1) up through the apex to (x4, y1), and down by x3 to the lower
		// middle point. It returns by x2 and lfsx1, and close() joins back to the start.
		path.moveTo(x1, y1);
		path.lineTo(lfsx2, lfsy1);
		path.lineTo(getFormat().getSize().getWidth() / 2, 0);
		path.lineTo(lfsx3, lfsy1);
		path.lineTo(x4, y1);
		path.lineTo(lfsx4, lfsy2);
		path.lineTo(x3, y2);
		path.lineTo(getFormat().getSize().getWidth() / 2, lfsy3);
		path.lineTo(x2, y2);
		path.lineTo(lfsx1, lfsy2);
		path.close();
		path.setTextBounds(new ShapeBounds(lfsx1, lfsy1, lfsx4, lfsy3));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustments)
	{
		// The hf and vf defaults above 100000 feed the outer radii, while adj stays inside its 0
		// to 50000 pin.
		adjustments.put("adj", 19098);
		adjustments.put("hf", 105146);
		adjustments.put("vf", 110557);
	}
}
