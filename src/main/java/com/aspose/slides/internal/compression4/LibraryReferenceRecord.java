/*
 * Reads and writes two length-prefixed strings separated by a fixed 0x003D word, using recordId as
 * the code page for both. writeTo emits the fields in the same order readFrom expects them: first
 * string, separator, second string.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

class LibraryReferenceRecord extends Record
{
	private final int recordId;

	public LibraryReferenceRecord(int recordId)
	{
		this.recordId = recordId;
	}

	@Override
	public int getLength()
	{
		return 6;
	}

	/** 
	First string value.
	*/
	private String firstValue;
	public final void setFirstValue(String value)
	{
		this.firstValue = value;
	}

	/** 
	Second string value.
	*/
	private String secondValue;
	public final void setSecondValue(String value)
	{
		this.secondValue = value;
	}

	/** 
	Byte length of the first value.
	*/
	private long firstOffset;
	/** 
	Byte length of the second value.
	*/
	private long secondOffset;

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		this.firstOffset = reader.readUInt32();
		this.firstValue = ByteStrings.decode(reader.readBytes((int) this.firstOffset), this.recordId);

		// Any other word between the two strings means the data is not laid out as this record
		// expects, so reading stops with a FormatException before the second string is consumed.
		if ((reader.readUInt16() & 0xFFFF) != 0x003d)
		{
			throw new FormatException();
		}
		this.secondOffset = reader.readUInt32();
		this.secondValue = ByteStrings.decode(reader.readBytes((int) this.secondOffset), this.recordId);
	}

	@Override
	protected void writeTo(EscherOutputStream writer)
	{
		StringWriter.writeLengthPrefixedString(writer, this.firstValue, this.recordId);
		writer.writeUInt16(0x3d);
		StringWriter.writeLengthPrefixedString(writer, this.secondValue, this.recordId);
	}
}
