/*
 * A shape element with a radius and a filled flag that reports itself to visitCircle and builds a
 * bounding rectangle from its position.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class CircleElement extends ShapeElement 
{
	private boolean filled;
	private float radius;

	public CircleElement(PathPoint position, String name, float radius) 
	{
		super(position, name);
		this.radius = radius;
	}

	/**
	 * Leaves the radius at 0 and the inherited position at its default.
	 */
	public CircleElement() 
	{
	}

	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			visitor.visitCircle(this);
		}
	}

	@Override
	public RectangleD getBounds() 
	{
		// The rectangle is radius wide and radius tall, with the position as its corner: radius 5
		// at (10, 20) gives a 5 by 5 rectangle at (10, 20).
		float diameter = this.radius;
		SizeF2 size = new SizeF2(diameter, diameter);
		return new RectangleD(this.getPosition(), size);
	}

	public boolean isFilled() 
	{
		return this.filled;
	}

	public void setFilled(boolean filled) 
	{
		this.filled = filled;
	}

	public float getRadius()
	{
		return this.radius;
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
	}
}
