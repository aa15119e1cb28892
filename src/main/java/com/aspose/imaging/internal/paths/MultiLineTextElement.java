/*
 * A shape that holds lines of text, an alignment value, a font and an optional fixed margin size.
 * Its bounds come from the margin when that is non-empty. Otherwise each line is measured with the
 * font, and the width is padded by the same 1.75 units per side that the constructor subtracts
 * from the position.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

@SerializableAttribute()
public class MultiLineTextElement extends ShapeElement 
{
	private FontMetrics2 font = defaultFont; 
	private List<String> lines;
	private int alignment;
	private SizeF2 margin = SizeF2.Empty.copy();
	
	/**
	 * Shared by every instance that does not set a font; static initialisation runs before any
	 * instance exists, so the field initializer above sees it.
	 */
	private static final FontMetrics2 defaultFont = FontFactory.getInstance().createFont("Times New Roman", 12.0f, 0);

	public MultiLineTextElement(PathPoint position, String name, List<String> lines, int alignment) 
	{
		// Moving left by 1.75, the value of ShapeElement.OFFSET, pairs with the 3.5 added to the
		// width in getBounds, giving 1.75 units on each side.
		super(new PathPoint(position.getX() - 1.75f, position.getY()), name);
		// The list is stored, not copied, so later changes made by the caller show up in
		// getBounds.
		this.lines = lines;
		this.alignment = alignment;
	}
	
	public MultiLineTextElement() 
	{
	}

	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			visitor.visitMultiLineText(this);
		}
	}

	public FontMetrics2 getFont()
	{
		return this.font;
	}
	
	public void setFont(FontMetrics2 value)
	{
		this.font = value;
	}
	
	public List<String> getLines()
	{
		return this.lines;
	}
	
	public void setLines(List<String> value)
	{
		this.lines = value;
	}
	
	public int getAlignment()
	{
		return this.alignment;
	}
	
	public void setAlignment(int value)
	{
		this.alignment = value;
	}

	@Override
	public RectangleD getBounds()
	{
		// A non-empty margin is used as the whole size, and no measuring is done.
		if (!(this.margin.isEmpty()))
		{
			return new RectangleD(this.getPosition(), this.margin);
		}
	
		// Starting from the font size makes it the minimum for both dimensions. The lines must
		// have been set, since the loop reads them.
		float width = this.font.getSize();
		float height = this.font.getSize();
		for (int i = 0, lineCount = this.lines.size(); i < lineCount; i++)
		{
			String line = this.lines.get_Item(i);
			SizeF2 textSize = this.font.measureStringSize(line);
			if (textSize.getWidth() > width)
			{
				width = textSize.getWidth();
			}
		
			// Height is the tallest single line, not a sum of lines: with font size 12 and lines
			// measuring 40 by 14 and 25 by 14, the result is 43.5 by 14.
			if (textSize.getHeight() > height)
			{
				height = textSize.getHeight();
			}
		}
	
		return new RectangleD(this.getPosition(), new SizeF2(width + 3.5f, height));
	}
	
	public SizeF2 getMargin() 
	{
		return this.margin;
	}
	
	public void copyMarginTo(SizeF2 value) 
	{
		// Copies the given size into the margin, so a non-empty value fixes getBounds from then
		// on.
		value.copyTo(this.margin);
	}
}
