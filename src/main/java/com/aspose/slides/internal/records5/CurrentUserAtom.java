package com.aspose.slides.internal.records5;

import com.aspose.slides.PptUnsupportedFormatException;

public class CurrentUserAtom extends BaseRecord2
{
	private long currentToken;
	private String userName;
	private long headerToken;

	public CurrentUserAtom()
	{
		userName = "";
		headerToken = 0xE391C05FL;
		getHeader().setRecordType(0x0FF6);
	}

	public static CurrentUserAtom read(com.aspose.slides.internal.bytes.CompoundFile2 compoundFile)
	{
		try
		{
			// Any RuntimeException, including a missing "Current User" entry or a failed cast,
			// becomes PptUnsupportedFormatException.
			com.aspose.slides.internal.bytes.ByteStream byteStream = (com.aspose.slides.internal.bytes.ByteStream)compoundFile.getRootEntry()
				.getEntry("Current User");
			com.aspose.slides.internal.streams.MemoryStream2 stream = new com.aspose.slides.internal.streams.MemoryStream2(byteStream.getBuffer());

			CurrentUserAtom target = new CurrentUserAtom();
			target.readRecord(new com.aspose.slides.internal.streams.StreamReader2(stream));

			stream.close();

			return target;
		}

		catch (RuntimeException e)
		{
			throw new PptUnsupportedFormatException("Unknown file format.", e);
		}
	}

	@Override
	protected void readFields(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		int beginPos = (int)reader.getBaseStream().getPosition();

		reader.readUInt32();
		// Tokens are kept as unsigned 32-bit values in a long.
		headerToken = reader.readUInt32() & 0xffffffffL;
		currentToken = reader.readUInt32() & 0xffffffffL;

		// This length is used as a byte count for a single-byte read, one char per byte. When it
		// is 0 or below, a fixed default name is used and the trailing Int32 is not
		// read.
		short usernameLength = reader.readShort();
		reader.readShort();
		reader.readByte();
		reader.readByte();
		reader.readShort();
		if (usernameLength > 0)
		{
			byte[] usernameBytes = reader.readBytes(usernameLength);

			char[] chars = new char[usernameBytes.length];
			for (int i = 0; i < usernameBytes.length; i++)
			{
				chars[i] = (char)(usernameBytes[i] & 0xff);
			}
			if (chars != null)
			{
				userName = com.aspose.slides.ms.System.StringHelper.fromChars(chars);
			}

			reader.readInt32();
		}
		else
		{
			userName = "Aspose.Slides";
		}

		int readed = (int)reader.getBaseStream().getPosition() - beginPos;
		// Skips any remaining bytes up to the header's record length, so newer or unknown trailing
		// fields do not shift the next read.
		if (readed < getHeader().getRecordLength())
		{
			reader.readBytes(getHeader().getRecordLength() - readed);
		}
	}

	@Override
	public void writeFields(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		writer.writeUInt32(20);
		writer.writeUInt32(headerToken & 0xffffffffL);
		writer.writeUInt32(currentToken & 0xffffffffL);
		// Writes one byte per char with the high bits dropped, and readFields decodes one char per
		// byte, so names with chars above 0xFF do not round-trip. The size of 24 + length counts 20 fixed bytes plus
		// the trailing Int32.
		writer.writeInt16((short)userName.length());
		writer.writeInt16((short)0x03F4);
		writer.writeByte((byte)0x03);
		writer.writeByte((byte)0);
		writer.writeInt16((short)0);
		for (int i = 0; i < userName.length(); i++)
		{
			writer.writeByte((byte)userName.charAt(i));
		}
		writer.writeInt32(8);
	}

	@Override
	public int getFieldsSize()
	{
		return 24 + userName.length();
	}

	public final long getCurrentToken()
	{
		return this.currentToken;
	}
	public final void setCurrentToken(long value)
	{
		currentToken = value;
	}

	public final String getUserName()
	{
		return this.userName;
	}
	public final void setUserName(String value)
	{
		userName = value == null ? "" : value;
	}
}
