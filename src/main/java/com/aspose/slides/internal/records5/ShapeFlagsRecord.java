/*
 * Record of type 0xF008 whose body holds two unsigned 32-bit values, the shape count and then the
 * last shape id, for a fixed 8 bytes. Its header instance field is exposed as an unsigned int,
 * with a range check on set.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.CommonUtils;

public class ShapeFlagsRecord extends BaseRecord2
{
	public ShapeFlagsRecord()
	{
		super(0xF008, (byte)0);
	}

	public final int getInstance()
	{
		// The header stores a signed short, so it is widened as unsigned, and a stored -1 reads as
		// 0xFFFF.
		return (int)(CommonUtils.shortToUnsignedInt(this.getHeader().getInstance()) & 0xFFFF);
	}

	public final void setInstance(int value)
	{
		// Only the low 16 bits are checked, so 0x10005 becomes 5 and passes, while -1 becomes
		// 0xFFFF and throws.
		int val = (int)(value & 0xFFFF);
		if (val > 0xFEF)
		{
			throw new ArgumentOutOfRangeException("value", "Value MUST be less than or equal to 0xFFE.");
		}

		this.getHeader().setInstance((short)val);
	}

	private long shapeCount; // unsigned
	private long lastShapeId; // unsigned

	public final long getShapeCount()
	{
		return shapeCount;
	}

	public final void setShapeCount(long value)
	{
		shapeCount = value;
	}

	public final void setLastShapeId(long value)
	{
		lastShapeId = value;
	}

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		shapeCount = reader.readUInt32();
		lastShapeId = reader.readUInt32();
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		output.writeUInt32(shapeCount);
		output.writeUInt32((long)(this.lastShapeId & 0xFFFFFFFFL));
	}

	@Override
	public int getSize()
	{
		return 8;
	}
}
