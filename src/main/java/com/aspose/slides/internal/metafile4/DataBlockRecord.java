/*
 * Parses a record of a signed 16-bit kind, an unsigned 16-bit byte count and that many data bytes,
 * and keeps them for the two getters.
 */
package com.aspose.slides.internal.metafile4;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.records.MetafileRecord;

import java.io.IOException;

public final class DataBlockRecord extends MetafileRecord
{
	short kind;
	byte[] data;
	
	@Override
	public final void read(byte[] bytes, int offset, int length) throws EmfParseException, IOException
	{
		this.kind = BinaryReader.readShort(bytes, offset);
		offset += 2;
		
		// The count is unsigned, so it runs from 0 to 65535, and the length argument is not
		// consulted.
		int len = BinaryReader.readUShort(bytes, offset);
		offset += 2;
		
		this.data = new byte[len];
		for (int a = 0; a < this.data.length; a++)
			this.data[a] = bytes[offset++];
	}
	
	@Override
	public final int getFunction()
	{
		return 0x626;
	}
	
	public short getKind()
	{
		return this.kind;
	}
	
	public byte[] getData()
	{
		// Returns the stored array itself, not a copy.
		return this.data;
	}
}
