/*
 * Holds a name string and an ASCII value string, read as two length-prefixed blocks separated by a
 * fixed 0x48 word and written back in the same order.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.AsciiEncoding;

class ProjectRecord extends Record
{
	private final int recordId;

	public ProjectRecord(int recordId, String value)
	{
		this.recordId = recordId;
		// When built from a value, both fields start with that same text, so the record writes it
		// as both name and value.
		this.value = this.name = value;
	}

	public ProjectRecord(int recordId)
	{
		this.recordId = recordId;
	}

	@Override
	public int getLength()
	{
		return 28;
	}

	/** 
	Name.
	*/
	private String name;

	/** 
	Value.
	*/
	private String value;

	private long nameOffset;

	private long valueOffset;

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		this.nameOffset = reader.readUInt32();
		// The name is decoded with recordId as the code page, while the value is always read as
		// ASCII.
		this.name = RecordReader.readString(reader, (int) this.nameOffset, this.recordId);
		if ((reader.readUInt16() & 0xFFFF) != 0x48)
		{
			throw new FormatException();
		}

		this.valueOffset = reader.readUInt32();
		this.value = RecordReader.readEncodedString(reader, (int) this.valueOffset, AsciiEncoding.getInstance());
	}

	@Override
	protected void writeTo(EscherOutputStream writer)
	{
		StringWriter.writeLengthPrefixedString(writer, this.name, this.recordId);
		writer.writeUInt16(0x48);
		StringWriter.writeLengthPrefixedEncodedString(writer, this.value, AsciiEncoding.getInstance());
	}

}
