/*
 * Holds one string stored as a 32-bit byte count followed by that many bytes, decoded and encoded
 * with recordId as the code page.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class StringRecord extends Record
{
	@Override
	public int getLength()
	{
		return 4;
	}

	private final int recordId;

	public StringRecord(int recordId)
	{
		this.recordId = recordId;
	}

	/** 
	In-memory value of the string record.
	*/
	private String value;
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	/** 
	Byte length of the string value, as read from the stream.
	*/
	private long offset;

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		// The count is kept in offset and used as the number of bytes to read, so a count of 5
		// reads exactly the next five bytes.
		this.offset = reader.readUInt32();
		this.value = ByteStrings.decode(reader.readBytes((int) this.offset), this.recordId);
	}

	@Override
	protected void writeTo(EscherOutputStream writer)
	{
		StringWriter.writeLengthPrefixedString(writer, this.value, this.recordId);
	}
}
