package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.fs.PointF2;

/** 
 Represents a single point.
*/
public final class Cell2
{
	private double x;
	private double y;
	private PolygonList state;
	private PointF2 position = new PointF2();
	private Bounds2 bounds = new Bounds2();
	/** 
	 neighboring points
	*/
	private Cell2[] neighbors;
	private boolean visited;
	private EdgeList body;
	
	/** 
	 Gets the X coordinate of this point.
	*/
	public final double getX()
	{
		return x;
	}
	
	/** 
	 Gets the Y coordinate of this point.
	*/
	public final double getY()
	{
		return y;
	}
	
	/** 
	 Returns the bounds.
	*/
	public final Bounds2 getBounds()
	{
		return bounds;
	}
	
	/** 
	 Local state information.
	*/
	public final PolygonList getState()
	{
		return state;
	}
	
	/** 
	 The current generated body of this point.
	*/
	public final EdgeList getBody()
	{
		return body;
	}
	
	public Cell2(double x, double y)
	{
		this.x = x;
		this.y = y;
		
		// The bounds and position are derived once here. Because x and y have no setters, the
		// three stay consistent.
		bounds = new Bounds2(x, y);
		position = new PointF2((float)x, (float)y);
		
		state = new PolygonList();
		// Neighbors stay null until setNeighbors is called.
		neighbors = null;
		visited = false;
		body = new EdgeList();
	}
	
	public Cell2(Cell2 position)
	{
		// Only the coordinates are copied. The new point gets its own empty state and body and no
		// neighbors.
		this(position.getX(), position.getY());
	}
	
	/** 
	 Determines if the supplied point is near this point.
	 
	 @param target Other point.
	 @return true if the points are neer each other
	*/
	public final boolean isNear(Cell2 target)
	{
		// The tolerance of about 1e-5 (a float constant widened to double) is applied to each axis
		// separately, so the region tested is a square, not a circle.
		return GeometryUtils.isWithin(getX() - target.getX(), 9.999999747378752e-06) && GeometryUtils.isWithin(getY() - target.getY(), 9.999999747378752e-06);
	}
	
	final Cell2[] getNeighbors()
	{
		return neighbors;
	}
	
	final void setNeighbors(Cell2[] value)
	{
		neighbors = value;
	}
	
	final boolean isVisited()
	{
		return visited;
	}
	
	final void setVisited(boolean value)
	{
		visited = value;
	}
}
