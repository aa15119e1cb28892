/*
 * Ties one data point to a chart segment built from the given weight and the point's value:
 * applyChanges passes the segment bounds to the point as its anchor, and refresh lays the point
 * out again only when it does not fit those bounds.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;

class PointSegment extends ChartElement
{
	private final DataPoint point;

	@Override
	protected void refresh()
	{
		FloatRectangle bounds = this.getBounds().copy();
		if (!this.point.fitsWithin(bounds.copy()))
		{
			this.point.setBounds(bounds.copy());
			this.point.layoutAt(bounds.copy());
		}
	}

	public PointSegment(DataPoint point, double weight)
	{
		super(weight, point.getValue());
		this.point = point;
	}

	@Override
	void applyChanges()
	{
		FloatRectangle bounds = this.getBounds().copy();
		this.point.setAnchor(bounds.copy());
	}
}
