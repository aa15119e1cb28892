/*
 * One entry of a name table. write emits the name in the entry's code page, a zero byte, the path
 * in ASCII, and then two zero bytes.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.AsciiEncoding;

class ReferenceEntry extends Element2 
{
	/**
	 * The path defaults to the name.
	 */
	public ReferenceEntry(int codePage, String name)
	{
		this.codePage = codePage;
		this.name = name;
		libraryPath = name;
	}

	public ReferenceEntry(int codePage)
	{
		this.codePage = codePage;
	}

	 
	private final int codePage;
	
	private String name;

	final String getName()
	{
		return name;
	}

	private String libraryPath;

	@Override
	void read(StreamReader2 reader)
	{
		name = ByteStrings.decode(RecordReader.readBytesUntil(reader, (byte)0x00), codePage);
		final List<Byte> array = new List<Byte>();

		// collect bytes until a zero byte is reached
		while ((RecordReader.peekByte(reader) & 0xFF) != 0X00 && (RecordReader.peekByte(reader) & 0xFF) != 0x00)
		{
			// The path has no stored length, so its bytes are read one at a time until the next
			// byte is zero.
			array.addRange(com.aspose.slides.ms.System.ArrayHolder.asList(com.aspose.slides.internal.markup.CommonUtils.toByteObjects(reader.readBytes(1))));
		}

		// Skips the two bytes after the path, which write emits as zeros.
		reader.readBytes(2);
		libraryPath = ByteStrings.decode(com.aspose.slides.internal.markup.CommonUtils.toByteArray(array), AsciiEncoding.getInstance());
	}

	@Override
	void write(EscherOutputStream writer)
	{
		StringWriter.writeString(writer, name, codePage);
		writer.writeByte((byte)0x00);
		StringWriter.writeString(writer, libraryPath, AsciiEncoding.getInstance());
		writer.writeByte((byte)0x00);
		writer.writeByte((byte)0x00);
	}
}
