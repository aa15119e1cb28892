/*
 * Lays out a doughnut chart as concentric rings, one DoughnutSeriesLayout per series group. The
 * first series supplies the hole size and first-slice angle, and the last series supplies the
 * explosion. applyStyleCore splits the radius outside the hole evenly among the rings, innermost
 * first. performLayout then centers each ring in the available area.
 */
package com.aspose.slides;

class DoughnutGroup extends ChartElement2
{
	private int holeSize;
	private int explosion;
	private final DoughnutSeriesLayout[] rings;

	/** 
	  An internal property.
	*/
	public final int getHoleSize()
	{
		return holeSize;
	}

	public DoughnutGroup(ChartSeries2[] seriesGroups)
	{
		if (seriesGroups.length > 0)
		{
			ChartSeries series = seriesGroups[0].getSeries();
			// The masks read the angle as an unsigned 16-bit value and the hole size as an
			// unsigned 8-bit value.
			int firstSlice = series.getFirstSliceAngle() & 0xffff;
			holeSize = series.getDoughnutHoleSize() & 0xff;
			rings = new DoughnutSeriesLayout[seriesGroups.length];
			for (int index = 0; index < seriesGroups.length; index++)
			{
				ChartSeries2 seriesItem = seriesGroups[index];
				DoughnutSeriesLayout ring;
				// Only the outermost ring gets the series explosion. The other rings get -1, which
				// DoughnutSeriesLayout treats as not exploded.
				if (index == seriesGroups.length - 1)
				{
					explosion = seriesItem.getSeries().getExplosion();
					ring = new DoughnutSeriesLayout(firstSlice, explosion, seriesGroups[index].getDataPoints().toArray(new DataPoint[]{}));
				}
				else
				{
					ring = new DoughnutSeriesLayout(firstSlice, -1, seriesGroups[index].getDataPoints().toArray(new DataPoint[]{}));
				}
                rings[index] = ring;
				registerChild(ring);
			}
		}
		else
		{
			rings = new DoughnutSeriesLayout[]{};
		}
	}

	@Override
	protected void applyStyleCore(LayoutContext context)
	{
		PivotPoint pivot = ((PivotPoint)context).centerInSquare();
		float radius = pivot.getWidth() / 2;
		float factor1 = (float)holeSize / 100;
		float factor2 = 1 - factor1;
		// Shrinks everything so an exploded outer ring still fits. For example, explosion 25 gives
		// 1 / 1.25 = 0.8.
		float factor3 = 1 / (1 + explosion / 100f);
		float factor4 = factor1 * factor3;
		float factor5 = factor2 * factor3;
		float ringRadius = radius * factor4;
		// With radius 100, hole 50, no explosion and 2 rings, the first ring spans 50 to 75 and
		// the second spans 75 to 100.
		float ringWidth = radius * factor5 / rings.length;
		for (DoughnutSeriesLayout layout : rings)
		{
			layout.applyStyle(createRingState(ringRadius, pivot, ringWidth));
			ringRadius += ringWidth;
		}
	}

	/** 
	 <p>An internal method.</p>
	*/
	@Override
	protected void performLayout(LayoutContext context)
	{
		for (DoughnutSeriesLayout layout : rings)
		{
			// Centers each ring by splitting the leftover width and height equally on both sides.
			float widthDelta = context.getWidth() - layout.getWidth();
			float heightDelta = context.getHeight() - layout.getHeight();
			layout.setOffsetX(widthDelta / 2);
			layout.setOffsetY(heightDelta / 2);
			layout.finishLayout();
		}
	}

	/** 
	 <p>An internal method.</p>
	*/
	@Override
	protected void refreshCore()
	{
		for (ChartElement2 child : getChildren())
		{
			child.refreshChildren();
		}
	}

	private static RingState createRingState(float innerRadius, PivotPoint pivotPoint, float width)
	{
		float outerRadius = innerRadius + width;
		PivotPoint centeredPoint = pivotPoint.centerAt(outerRadius * 2, outerRadius * 2);
		return new RingState(innerRadius, centeredPoint.getWidth(), centeredPoint.getHeight(),
            centeredPoint.getOffsetX(), centeredPoint.getOffsetY());
	}
}
