/*
 * Renders one bubble-chart data point. Layout copies position and size from the context, and both
 * bounds methods return the point's location. applyDataLabelFill works only for visible points
 * whose fill type is not 0: a positive value gives the point a rectangle geometry, and any other
 * value draws a light-gray fill through the plot area's renderer.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;

class BubblePointRenderer extends ChartSeries3
{

	public BubblePointRenderer(DataPoint point)
	{
		super(point);
	}
	
	@Override
	protected void layoutPoint(LayoutContext size)
	{
		setPosition(size.getPosition());
		setSize(size.getSize());
	}
	
	@Override
	protected void resetPoint(LayoutContext parentSize)
	{
	}
	
	@Override
	protected void clearPoint(LayoutContext parentSize)
	{
	}
	
	@Override
	PointF2 computeBounds()
	{
		return new PointF2(getLocation().getX(), getLocation().getY());
	}
	
	/**
	 * Returns the same location as computeBounds, whatever connector is passed.
	 */
	@Override
	PointF2 computeBoundsFor(Connector2 conn)
	{
		return new PointF2(getLocation().getX(), getLocation().getY());
		
	}
	
	
	@Override
	protected void applyDataLabelFill()
	{
		if (getPoint().isHidden())
			return;
		
		// Fill type 0 means no fill.
		if (getPoint().getPointData().getFormat().getFill().getFillType() != 0)
		{
			FloatRectangle rect = new FloatRectangle(getBounds().getLeft(), getBounds().getTop(), getBounds().getWidth(), getBounds().getHeight());
			GeometryBuilder renderer = new GeometryBuilder(getPoint().getOwner().getPlotArea());
			renderer.setBounds(rect.deepClone());
			
			Geometry geometry = new Geometry();
			geometry.addRectangle(new FloatRectangle(getLeft(), getTop(), getWidth(), getHeight()));
			
			// Zero, negative and NaN values all fail this test and take the gray-fill branch.
			if ((getPoint().getValue()) > 0f)
			{
				getPoint().applyGeometry(geometry);
				
				// The geometry is stored only when the point does not already hold it, so repeated
				// calls do not set it again.
				if (!getPoint().hasGeometry(geometry))
					getPoint().setGeometry(geometry);
			}
			else
			{
				getPoint().getOwner().getPlotArea().getRenderer().applyFill(new FloatRectangle(0f, 0f, getWidth(), getHeight()), new ArrowheadBuilder(ArgbColor.Empty.toArgb(), 0f), new FillRenderer(ArgbColor.LightGray().toArgb()));
			}
			
			// Built only after the geometry or the fill for this point has been applied.
			renderer.build();
			
		}
	}
}
