/*
 * Holds one string that is read as a 32-bit byte count followed by that many bytes, and written
 * back through the shared length-prefixed string writer.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

class DocStringRecord extends Record
{
	@Override
	public int getLength()
	{
		return 25;
	}

	/** 
	In-memory value of the string record.
	*/
	private String value;

	private final int recordId;

	public DocStringRecord(int recordId)
	{
		this.recordId = recordId;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	private long offset;

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		this.offset = reader.readUInt32();
		// The byte count decides how many bytes are read, and recordId is passed as the code page
		// used for decoding.
		this.value = ByteStrings.decode(reader.readBytes((int) this.offset), this.recordId);
	}

	@Override
	protected void writeTo(EscherOutputStream writer)
	{
		StringWriter.writeLengthPrefixedString(writer, this.value, this.recordId);
	}

}
