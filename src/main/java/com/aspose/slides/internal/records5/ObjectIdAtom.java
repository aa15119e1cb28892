/*
 * Fixed 8-byte atom holding an unsigned 32-bit object id followed by a 32-bit reserved value, read
 * and written in that order.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

/**
 Represents ObjectId atom record.

*/
public class ObjectIdAtom extends BaseRecord2
{
	/**
	 * Package-private; sets type 4115, instance 1 and version 1.
	 */
	ObjectIdAtom()
	{
		getHeader().setRecordType(4115);
		getHeader().setInstance((short) 1);
		getHeader().setVersion((byte) 1);
	}

	private long objectId;
	private int reserved;

	@Override
	protected void readContent(StreamReader2 reader)
	{
		objectId = reader.readUInt32();
		// The reserved value has no accessor and is written back exactly as read.
		reserved = reader.readInt32();
	}

	@Override
	public void writeContent(EscherOutputStream stream)
	{
		// Masking keeps only the low 32 bits, so larger long ids lose their high bits on write.
		stream.writeUInt32(objectId & 0xffffffffL);
		stream.writeInt32(reserved);
	}

	@Override
	public int getContentSize()
	{
		return 8;
	}

	public final long getObjectId()
	{
		return objectId;
	}
	public final void setObjectId(long value)
	{
		objectId = value;
	}
}
