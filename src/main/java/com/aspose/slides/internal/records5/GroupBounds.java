/*
 * Stores a rectangle as left, top, width and height, while its stream form holds four 32-bit
 * edges; read and write convert between the two.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class GroupBounds extends BaseRecord2{	
	public GroupBounds() {
		super(61449, (byte)1);
	}

	private int left = 0;
	private int top = 0;
	private int width = 0;
	private int height = 0;

	@Override
	protected void read(StreamReader2 reader) 
	{	
		left = reader.readInt32();
		top = reader.readInt32();
		// The stream holds the right edge, so width is right minus left: left 10 and right 110
		// give width 100.
		width = reader.readInt32() - left;
		height = reader.readInt32() - top;
	}

	@Override
	public void write(EscherOutputStream writer) 
	{	
		writer.writeInt32(left);
		writer.writeInt32(top);
		// Converts back to edges, so left 10 with width 100 writes 110.
		writer.writeInt32(left + width);
		writer.writeInt32(top + height);
	}
	
	@Override
	public int getSize() 
	{		
		return 16;
	}		

	public final int getLeft() {
		return left;
	}

	public final void setLeft(int value) {
		left = value;
	}
	public final int getTop() {
		return top;
	}
	public final void setTop(int value) {
		top = value;
	}
	public final int getWidth() {
		return width;
	}
	public final void setWidth(int value) {
		width = value;
	}
	public final int getHeight() {
		return height;
	}
	public final void setHeight(int value) {
		height = value;
	}

	/**
	 * Copies the rectangle's fields directly and reads nothing from a stream.
	 */
	public final void readBounds(com.aspose.slides.internal.fs.IntRectangle value)
	{
		left = value.getX();
		top = value.getY();
		width = value.getWidth();
		height = value.getHeight();
	}	
}
