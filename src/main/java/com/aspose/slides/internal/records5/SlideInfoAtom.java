/*
 * Fixed 8-byte record of type 4045, made of a 32-bit flag word, three single-byte fields and one
 * padding byte. The flag word can be set, but this class gives no getter for it.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class SlideInfoAtom extends BaseRecord2 
{
	private int flags;
	private byte styleByte;
	private byte colorByte;
	private byte extraByte;
	
	public SlideInfoAtom() 
	{
		getHeader().setRecordType(4045);
		flags = 0;
		styleByte = 0;
		colorByte = 0;
		extraByte = 0;
	}
	
	@Override
	protected void readFields(StreamReader2 input)
	{
		flags = input.readInt32();
		styleByte = input.readByte();
		colorByte = input.readByte();
		extraByte = input.readByte();
		// The fourth byte is read and dropped, which keeps the reader aligned with the 8 bytes
		// that getRecordSize reports.
		input.readByte();
	}
	
	@Override
	public void writeFields(EscherOutputStream output)
	{
		output.writeInt32(flags);
		output.writeByte(styleByte);
		output.writeByte(colorByte);
		output.writeByte(extraByte);
		// The padding byte is always written as zero, whatever was read, so the written size
		// matches getRecordSize.
		output.writeByte((byte) 0x0);
	}
	
	@Override
	public int getRecordSize()
	{
		return 8;
	}
	
	public final void setFlags(int value)
	{
		this.flags = value;
	}
	
	public final byte getStyleByte()
	{
		return this.styleByte;
	}
	public final void setStyleByte(byte value)
	{
		this.styleByte = value;
	}
	
	public final byte getColorByte()
	{
		return this.colorByte;
	}
	public final void setColorByte(byte value)
	{
		this.colorByte = value;
	}
	
	public final byte getExtraByte()
	{
		return this.extraByte;
	}
	public final void setExtraByte(byte value)
	{
		this.extraByte = value;
	}
}
