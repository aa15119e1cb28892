/*
 * Fixed 8-byte record of type 4100. It holds an unsigned 32-bit shape id followed by two unsigned
 * 16-bit words: a flag word, and a group id that defaults to 0x435.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class HeaderAtom extends BaseRecord2 
{
	private long shapeId;
	private int flagBits;
	private int groupId;
	
	public HeaderAtom()
	{
		getHeader().setRecordType(4100);
		flagBits = 0x0;
		groupId = 0x435;
	}
	
	@Override
	protected void readFields(StreamReader2 input)
	{
		shapeId = input.readUInt32();
		// Masking with 0xffff keeps the 16-bit values unsigned inside the int fields.
		flagBits = input.readInt16() & 0xffff;
		groupId = input.readInt16() & 0xffff;
	}
	
	@Override
	public void writeFields(EscherOutputStream output)
	{
		output.writeUInt32(shapeId & 0xffffffffl);
		output.writeUInt16(flagBits & 0xffff);
		output.writeUInt16(groupId & 0xffff);
	}
	
	@Override
	public int getRecordSize()
	{
		return 8;
	}
	
	public final long getShapeId()
	{
		return this.shapeId;
	}
	
	public final void setShapeId(long value)
	{
		this.shapeId = value;
	}
	
	/**
	 * Only bit 0 of the flag word is exposed; setFlagSet changes that bit and leaves the other
	 * bits as they were read.
	 */
	public final boolean isFlagSet()
	{
		return ((flagBits & 0x1) == 0x1) ? true : false;
	}
	public final void setFlagSet(boolean value)
	{	
		flagBits = value ? ((int) (flagBits | 0x1))
				 		 : ((int) (flagBits & ~0x1));
	}
}
