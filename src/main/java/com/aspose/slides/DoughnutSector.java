/*
 * Represents one slice of a doughnut ring: a pie sector that also has an inner radius. While the
 * inner radius is zero it draws as an ordinary pie sector. Otherwise it draws a closed ring
 * segment bounded by two radial lines and two arcs.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;

/** 
 <p>An internal class.</p>*/
class DoughnutSector extends PieSector
{
	/**
	 * Inner radius of the ring, set in applyState. Zero selects the plain pie geometry.
	 */
	private float radius;
	
	public final float getRadius()
	{
		return radius;
	}
	
	public DoughnutSector(DataPoint dataPoint, double startAngle, double sweepAngle,
		double fraction, double value)
	{
        super(dataPoint, startAngle, sweepAngle, fraction, value);
    }

    public DoughnutSector(AbstractDataPoint dataPoint, double startAngle, double sweepAngle,
        double fraction, double value)
    {
        super(dataPoint, startAngle, sweepAngle, fraction, value);
    }
	
	/** 
	 <p>An internal property.</p>*/
	
	public final PointF2 getMidPoint()
	{
		// The point halfway across the ring band along the sector. For example, inner 50 and outer
		// 75 give a radius of 62.5.
		return pointAtRadius(getRadius() + (getOuterRadius() - getRadius()) / 2.0);
	}
	
	/** 
	 <p>Method is used internally during layout. Do not use it.</p>*/
	
	@Override
	protected void applyState(LayoutContext context)
	{
        RingState rs = (RingState)context;
        // Stores the ring's inner radius, which createGeometry and getMidPoint rely on.
        radius = rs.getRadius();
        setStartAngle(rs.getWidth());
        setSweepAngle(rs.getHeight());
	}
	
	/** 
	 <p>An internal method.</p>*/
	
	@Override
	protected Geometry createGeometry()
	{
        if (radius == 0)
        {
            return super.createGeometry();
        }

        // Traces the outline in one direction: out along the start edge, forward along the outer
        // arc, in along the end edge, then back along the inner arc with a negated sweep. This
        // ordering closes the shape.
        Geometry g = new Geometry();
        PointF2 center = getCenter().toPointF();
        PointF2 p1 = GeometryUtils.pointOnCircle(getStartAngle(), radius, center.toPointF()).toPointF();
        PointF2 p2 = GeometryUtils.pointOnCircle(getStartAngle(), getOuterRadius(), center.toPointF()).toPointF();
        g.addLine(p1.toPointF(), p2.toPointF());
        g.addArc(getArcBounds().copy(), (float)getStartAngle(), (float)getSweepAngle());
        GeometryUtils.pointOnCircle(getStartAngle() + getSweepAngle(), getOuterRadius(), center.toPointF()).copyTo(p1);
        GeometryUtils.pointOnCircle(getStartAngle() + getSweepAngle(), radius, center.toPointF()).copyTo(p2);
        g.addLine(p1.toPointF(), p2.toPointF());
        g.addArc(new FloatRectangle(center.getX() - radius, center.getY() - radius, radius * 2, radius * 2).copy(),
            (float)(getStartAngle() + getSweepAngle()), (float)-getSweepAngle());
        return g;
	}
}
