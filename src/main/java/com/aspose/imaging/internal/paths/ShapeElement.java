/*
 * Base for positioned, named shapes that adds a line width, a label, a second visibility flag and
 * an optional canvas to ViewSettings, while subclasses supply getBounds. The position is held in
 * its own point object and changed by copying coordinates into it. hasCanvas follows setCanvas,
 * though setHasCanvas can set it separately within the package.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public abstract class ShapeElement extends ViewSettings 
{
	private float lineWidth;
	private String name;
	private PathPoint position = PathPoint.Empty.copy();
	/**
	 * Separate from the inherited isVisible, which is the flag the accept methods check.
	 */
	private boolean visible2 = true;
	private String label = StringUtils2.Empty;
	private CanvasElement canvas = null;
	private boolean hasCanvas = false;
	
	private static final boolean ENABLED = true;
	/**
	 * Equals the 1.75 that MultiLineTextElement subtracts from its position and adds twice to its
	 * width.
	 */
	public static final float OFFSET = 1.75f;
	
	protected ShapeElement(PathPoint position, String name)
	{
		// Copies the coordinates so the caller's point object is not shared.
		position.copyTo(this.position);
		this.name = name;
	}
	
	protected ShapeElement()
	{
	}

	public float getLineWidth()
	{
		return this.lineWidth;
	}
		
	public void setLineWidth(float value)
	{
		this.lineWidth = value;
	}
		
	public PathPoint getPosition()
	{
		return this.position;
	}
	
	public void copyPositionTo(PathPoint value)
	{
		// Copies the coordinates of value into the held position, so this acts as a setter.
		value.copyTo(this.position);
	}

	public abstract RectangleD getBounds();

	public String getName()
	{
		return this.name;
	}
	
	public void setName(String value)
	{
		this.name = value;
	}

	public boolean isVisible2()
	{
		return this.visible2;
	}
	
	public void setVisible2(boolean value)
	{
		this.visible2 = value;
	}

	public boolean hasCanvas()
	{
		return hasCanvas;
	}
	
	void setHasCanvas(boolean value)
	{
		this.hasCanvas = value;
	}

	public String getLabel()
	{
		return this.label;
	}
	
	public void setLabel(String value)
	{
		this.label = value;
	}

	public CanvasElement getCanvas()
	{
		return this.canvas;
	}
	
	public void setCanvas(CanvasElement value)
	{
		this.canvas = value;
		// Keeps the flag in step with the field: a null canvas clears it.
		this.hasCanvas = this.canvas != null;
	}
}
