package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

class RecordReader
{
	/** 
	Checks next word (two bytes) from stream without changing reader position.
	 
	 <param name="reader">The reader.</param>
	 <returns>Next unsigned word.</returns>
	 <exception cref="ArgumentNullException">reader</exception>
	*/
	public static int peekWord(StreamReader2 reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}
		// Reads two bytes then seeks back, so the reader's stream must support seeking.
		int data = reader.readUInt16();
		// 1 = seek relative to the current position
		reader.getStream().seek(-2L, 1);
		return data;
	}

	/** 
	Checks next byte from stream without changing reader position.
	 
	 <param name="reader">The reader.</param>
	 <returns>Next unsigned byte.</returns>
	 <exception cref="ArgumentNullException">reader</exception>
	*/
	public static byte peekByte(StreamReader2 reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}
		byte data = reader.readByte();
		// Same read-then-seek-back pattern as peekWord, moving back 1 byte.
		reader.getStream().seek(-1L, 1);
		return data;
	}

	/** 
	Reads a string of the given byte length, decoded with the given code page.
	 
	 <param name="reader">The reader.</param>
	 <returns>A decoded <c>string</c> from the current stream.</returns>
	 <exception cref="ArgumentNullException">reader</exception>
	*/
	public static String readString(StreamReader2 reader, int dataLength, int defaultEncoding)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}
		// Exactly dataLength bytes are consumed. The int is used as a code page, not an Encoding.
		return ByteStrings.decode(reader.readBytes(dataLength), defaultEncoding);
	}

	/** 
	Reads a string of the given byte length, decoded with the given encoding.
	 
	 <param name="reader">The reader.</param>
	 <param name="encoding">The encoding.</param>
	 <returns>
	 A decoded <c>string</c> from the current stream.
	 </returns>
	 <exception cref="ArgumentNullException">
	 reader
	 or
	 encoding
	 </exception>
	*/
	public static String readEncodedString(StreamReader2 reader, int dataLength, Encoding encoding)
	{
		if (reader == null)
		{
			throw new ArgumentNullException("reader");
		}
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		// Exactly dataLength bytes are consumed and decoded with the given Encoding.
		return ByteStrings.decodeWithEncoding(reader.readBytes(dataLength), encoding);
	}

	/** 
	Reads an array of bytes from stream, terminating on specified
	 byte value.
	 
	 <param name="reader">The reader.</param>
	 <param name="terminator">The terminating byte to break.</param>
	 <returns>An array of bytes from the current stream.</returns>
	*/
	public static byte[] readBytesUntil(StreamReader2 reader, byte terminator)
	{
		List<Byte> buffer = new List<Byte>();

		byte data = reader.readByte();
		// Compares through Operators.getBits(..., 6) rather than ==. The terminator byte is
		// consumed but not included, so an immediate terminator yields an empty array.
		while (Operators.getBits(Byte.valueOf(data), 6) != Operators.getBits(Byte.valueOf(terminator), 6))
		{
			buffer.addItem(data);
			data = reader.readByte();
		}
		return CommonUtils.toByteArray(buffer);
	}
}
