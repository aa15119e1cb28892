/*
 * Builds a GeometryPath3 of two open point runs, one along the top edge and one along the bottom.
 * Each run starts at the left side, passes two edge points, and ends at the right side at the
 * height where it started. copy makes a new Plaque that carries over the "adj" value, and cloneT
 * returns that copy.
 */
package com.aspose.slides.internal.geometry;

public class Plaque extends PresetGeometryBase
{
	@Override
	public int getAdjustCount()
	{
		return 2;
	}

	@Override
	public TextWarpShape copy()
	{
		Plaque copy = new Plaque();
		copy.getAdjustments().setAdjustment("adj", getAdjustments().getAdjustment("adj"));
		return copy;
	}

	@Override
	public GeometryPath3 buildTextPath()
	{
		double xMin = 14286;
		// adj is pinned between 14286 and 50000, then scaled with the height over 100000 to place
		// the side points aTop and aBottom.
		double adj = pin(xMin, getAdjustments().getAdjustment("adj"), 50000);
		double ht = scale(getFormat().getSize().getWidth(), 1, 3);
		double a = scale(adj, getFormat().getSize().getHeight(), 100000);
		double htTop = interpolate(0, ht, 0);
		double htBottom = interpolate(getFormat().getSize().getWidth(), 0, ht);
		double aTop = interpolate(0, a, 0);
		double aBottom = interpolate(getFormat().getSize().getHeight(), 0, a);

		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// Each segment opens with addPoint and continues with moveTo calls. The bottom run repeats
		// the top one, with y at height and aBottom in place of 0 and aTop.
		path.newSegment();
		path.addPoint(0, aTop);
		path.moveTo(htTop, 0);
		path.moveTo(htBottom, 0);
		path.moveTo(getFormat().getSize().getWidth(), aTop);
		path.newSegment();
		path.addPoint(0, aBottom);
		path.moveTo(htTop, getFormat().getSize().getHeight());
		path.moveTo(htBottom, getFormat().getSize().getHeight());
		path.moveTo(getFormat().getSize().getWidth(), aBottom);
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustements)
	{
		adjustements.put("adj", 25000);
	}

	@Override
	public Object cloneT() 
	{ 
		return copy(); 
	}
}
