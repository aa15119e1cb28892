/*
 * A shape with text content, a font and an explicit size; its bounds are its position and that
 * size, and visitors reach it through visitText when it is visible.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class TextElement extends ShapeElement 
{
	private String content;
	private SizeF2 size = new SizeF2();
	private FontMetrics2 font = defaultFont; 
	
	/**
	 * Shared font for instances that do not set their own.
	 */
	private static final FontMetrics2 defaultFont = FontFactory.getInstance().createFont("Times New Roman", 12.0f, 0);
	
	public SizeF2 getSize()
	{
		return this.size;
	}

	public void copySizeTo(SizeF2 value)
	{
		// Copies value into the held size, so this acts as a setter.
		value.copyTo(this.size);
	}

	public String getContent()
	{
		return this.content;
	}
	
	public void setContent(String value)
	{
		this.content = value;
	}
	
	public FontMetrics2 getFont()
	{
		return this.font;
	}
	
	public void setFont(FontMetrics2 value)
	{
		this.font = value;
	}

	public TextElement(PathPoint position, String name, SizeF2 size)
	{
		// Position and size are both copied, so the caller can reuse its own objects afterwards.
		super(position.copy(), name);
		size.copyTo(this.size);
	}

	public TextElement()
	{
	}
	
	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			visitor.visitText(this);
		}
	}

	@Override
	public RectangleD getBounds()
	{
		// No text is measured: content and font do not affect the rectangle, only the stored size
		// does.
		return new RectangleD(this.getPosition(), this.size);
	}

}
