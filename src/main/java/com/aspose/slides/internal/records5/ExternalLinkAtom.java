package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.ms.System.StringUtil;

/**
 Contains a file name and four flag bytes.

*/
public class ExternalLinkAtom extends BaseRecord2
{
	public ExternalLinkAtom()
	{
		getHeader().setRecordType(4023);
	}

	private String fileName;
	/**
	 Gets or sets the file name.

	*/
	public final String getFileName()
	{
		return fileName;
	}
	public final void setFileName(String value)
	{
		fileName = value;
	}

	private byte flagsA;
	/**
	 Gets or sets the flagsA.

	*/
	public final byte getFlagsA()
	{
		return flagsA;
	}
	public final void setFlagsA(byte value)
	{
		flagsA = value;
	}

	private byte flagsB;
	/**
	 Gets or sets flagsB.

	*/
	public final byte getFlagsB()
	{
		return flagsB;
	}
	public final void setFlagsB(byte value)
	{
		flagsB = value;
	}

	/**
	 Gets the upper 4 bits of the type flags.

	*/
	public final byte getTypeHigh()
	{
		// The upper nibble stays in place and is not shifted down. Example: 0x3A gives 0x30.
		return (byte)((typeFlags & 0xff) & 0xf0);
	}

	private byte flagsC;
	/**
	 Sets flagsC.

	*/
	public final void setFlagsC(byte value)
	{
		flagsC = value;
	}

	/**
	 Gets the lower 4 bits of the type flags.

	*/
	public final byte getTypeLow()
	{
		// Example: 0x3A gives 0x0A.
		return (byte)((typeFlags & 0xff) & 0x0f);
	}

	private byte typeFlags;
	public final byte getTypeFlags()
	{
		return typeFlags;
	}
	public final void setTypeFlags(byte value)
	{
		typeFlags = value;
	}

	/**
	 Read the content portion of this record from the input stream.

	 @param reader the stream reader
	*/
	@Override
	protected void readContent(StreamReader2 reader)
	{
		fileName = "";
		// The name field is a fixed 64 bytes of ASCII. The text ends at the first zero byte.
		fileName = StringUtil.fromChars(new AsciiEncoding().decode(reader.readBytes(64)));
		int index = StringUtil.indexOf(fileName, (char)0);
		if (index > - 1)
		{
			fileName = StringUtil.substring(fileName, 0, index);
		}

		flagsA = reader.readByte();
		flagsB = reader.readByte();
		flagsC = reader.readByte();
		typeFlags = reader.readByte();
	}

	/**
	 Write the content portion of this record through the output stream.

	 @param stream the output stream
	*/
	@Override
	public void writeContent(EscherOutputStream stream)
	{
		// At most 31 characters are written and the rest of the 64 bytes stay zero. A longer name
		// comes back truncated after a write and read.
		byte[] bt = new AsciiEncoding().getBytes(StringUtil.toCharArray((fileName.length() > 31) ? StringUtil.substring(fileName, 0, 31) : fileName));
		byte[] buf = new byte[64];
		System.arraycopy(bt, 0, buf, 0, bt.length);
		stream.write(buf);
		// The four flag bytes follow the name in the same order readContent reads them.
		stream.writeByte(flagsA);
		stream.writeByte(flagsB);
		stream.writeByte(flagsC);
		stream.writeByte(typeFlags);
	}

	/**
	 Returns the size of the record content part.

	 @return the content size
	*/
	@Override
	public int getContentSize()
	{
		// + 4 flags
		return 64 + 4;
	}
}
