/*
 * Builds one closed outline of sixteen points. It starts at the left middle (0, height/2) and
 * passes the top, right and bottom middles in turn before close() returns to the start. Each
 * quadrant between those holds two adj-scaled points around one point built from x1 and dyt. The
 * text bounds come from the inner minx1 and miny1 coordinates.
 */
package com.aspose.slides.internal.geometry;

public class Octagon extends PresetGeometry
{
	public Octagon(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// adj is pinned between 0 and 50000, and 50000 is also the denominator when the half width
		// and half height are scaled into minx and miny.
		double adj = pin(0, getAdjustments().getAdjustment("adj"), 50000);
		// x1 passes the half width through max with 2700000, and dyt passes the half height
		// through min with the same constant. Only these reach the fol coordinates, so those
		// points do not move with adj.
		double x1 = max(getFormat().getSize().getWidth() / 2, 2700000);
		double folWR = interpolate(getFormat().getSize().getWidth() / 2, 0, x1);
		double folWL = interpolate(getFormat().getSize().getWidth() / 2, x1, 0);
		double dyt = min(getFormat().getSize().getHeight() / 2, 2700000);
		double folHT = interpolate(getFormat().getSize().getHeight() / 2, 0, dyt);
		double folHB = interpolate(getFormat().getSize().getHeight() / 2, dyt, 0);
		double minx = scale(getFormat().getSize().getWidth() / 2, adj, 50000);
		double miny = scale(getFormat().getSize().getHeight() / 2, adj, 50000);
		// Each inner radius gets the factors 92388 and 38268 over 100000. x and y use them
		// crosswise, so every point pairs minx1 with miny2 or minx2 with miny1.
		double minx1 = scale(minx, 92388, 100000);
		double minx2 = scale(minx, 38268, 100000);
		double miny1 = scale(miny, 92388, 100000);
		double miny2 = scale(miny, 38268, 100000);
		double minx1WL = interpolate(getFormat().getSize().getWidth() / 2, 0, minx1);
		double minx2WL = interpolate(getFormat().getSize().getWidth() / 2, 0, minx2);
		double minx2WR = interpolate(getFormat().getSize().getWidth() / 2, minx2, 0);
		double minx1WR = interpolate(getFormat().getSize().getWidth() / 2, minx1, 0);
		double miny1HT = interpolate(getFormat().getSize().getHeight() / 2, 0, miny1);
		double miny2HT = interpolate(getFormat().getSize().getHeight() / 2, 0, miny2);
		double miny2HB = interpolate(getFormat().getSize().getHeight() / 2, miny2, 0);
		double miny1HB = interpolate(getFormat().getSize().getHeight() / 2, miny1, 0);
		interpolate(getFormat().getSize().getHeight() / 2, 0, miny);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(0, getFormat().getSize().getHeight() / 2);
		path.lineTo(minx1WL, miny2HT);
		path.lineTo(folWR, folHT);
		path.lineTo(minx2WL, miny1HT);
		path.lineTo(getFormat().getSize().getWidth() / 2, 0);
		path.lineTo(minx2WR, miny1HT);
		path.lineTo(folWL, folHT);
		path.lineTo(minx1WR, miny2HT);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2);
		path.lineTo(minx1WR, miny2HB);
		path.lineTo(folWL, folHB);
		path.lineTo(minx2WR, miny1HB);
		path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight());
		path.lineTo(minx2WL, miny1HB);
		path.lineTo(folWR, folHB);
		path.lineTo(minx1WL, miny2HB);
		path.close();
		// The text rectangle uses the minx1 pair across and the miny1 pair down.
		path.setTextBounds(new ShapeBounds(minx1WL, miny1HT, minx1WR, miny1HB));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustements)
	{
		// Only adj has a default, because x1 and dyt depend on the size alone.
		adjustements.put("adj", 37500);
	}
}
