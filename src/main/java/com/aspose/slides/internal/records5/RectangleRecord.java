/*
 * Record of type 61726 holding four unsigned 32-bit edges, read and written in left, top, right,
 * bottom order, with a constant 16-byte size.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class RectangleRecord extends BaseRecord2 
{
	
	private long rectLeft;
	private long rectTop;
	private long rectRight;
	private long rectBottom;	
	
	/**
	 * All edges stay zero until read fills them.
	 */
	RectangleRecord() {
		super(61726, (byte)0);
	}

	public RectangleRecord(long rectLeft, long rectTop, long rectRight, long rectBottom) {
		super(61726, (byte)0);
		this.rectLeft = rectLeft;
		this.rectTop = rectTop;
		this.rectRight = rectRight;
		this.rectBottom = rectBottom;
	}
	
	@Override
	protected void read(StreamReader2 reader) 
	{
		// readUInt32 results are kept in long fields, so values above the int range keep their
		// unsigned value.
		rectLeft = reader.readUInt32();
		rectTop = reader.readUInt32();
		rectRight = reader.readUInt32();
		rectBottom = reader.readUInt32();
	}

	@Override
	public void write(EscherOutputStream writer) 
	{
		writer.writeUInt32(rectLeft);
		writer.writeUInt32(rectTop);
		writer.writeUInt32(rectRight);
		writer.writeUInt32(rectBottom);
	}
	@Override
	public int getSize() 
	{		
		return 16;
	}	
}
