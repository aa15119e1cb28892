/*
 * Reads big-endian integers, fixed-point numbers, strings and timestamps from the stream supplied
 * by a FontSource, moving the stream position forward by the bytes consumed. The fixed-size
 * readers throw EndOfStreamException when fewer bytes than needed arrive, and the narrower readers
 * build on readUnsignedShort. dispose closes the stream only when the owner reports that it can
 * seek.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.encodings.CharEncodings;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IDisposable;

/// <summary>
/// Reads data from specified font source.
/// </summary>
/*internal*/ public class FontDataReader implements IDisposable
{
	private Stream2 stream;
	private FontSource owner;
	
	public FontDataReader(FontSource owner)
	{
		stream = owner.getStreamClass();
		this.owner = owner;
	}
	
	public final long getPosition()
	{
		return stream.getPosition();
	}
	public final long getLength()
	{
		return stream.getLength();
	}
	public final void seek(long offset)
	{
		// Seeks from the start of the stream, so offset is an absolute position.
		stream.seek(offset, 0);
	}

	public final byte readByte()
	{
		int tmpByte = stream.readByte();
		if (tmpByte == -1)
		{
			throw new EndOfStreamException();
		}
		return (byte)tmpByte;
	}

	public final byte[] readBytes(int count)
	{
		byte[] bytes = new byte[count];
		readFully(count, bytes, 0);
		return bytes;
	}

	public final void readFully(int count, byte[] readBytes, int offset)
	{
		int readCount = stream.read(readBytes, offset, count);
		if (readCount == -1)
			throw new EndOfStreamException();
	}

	public final String readString(int count)
	{
		byte[] bytes = new byte[count];
		int readCount = stream.read(bytes, 0, count);
		// A zero count decodes an empty array without failing; any other count throws when fewer
		// bytes than count are read.
		if (count != 0 && (readCount == 0 || readCount < count))
			throw new EndOfStreamException();

		return Encoding.getEncoding().decode(bytes);
	}

	public final String readEncodedString(int count, String encoding)
	{
		return readEncodedStringChecked(count, encoding, false);
	}

	public final String readEncodedStringChecked(int count, String encoding, boolean lenient)
	{
		byte[] bytes = new byte[count];
		if (count != 0)
		{
			int readCount = stream.read(bytes, 0, count);
			// With lenient set, a short read is accepted and the unread tail of the buffer stays
			// zero.
			if (!lenient && (readCount == 0 || readCount < count))
				throw new EndOfStreamException();
		}

		if ("big5".equals(encoding))
		{
			// skip zero bytes
			byte[] filteredBytes = new byte[count];
			// Every zero byte is dropped before decoding, so 6 bytes holding two zeros decode only
			// the other 4.
			int filteredIndex = 0;
			for(byte b : bytes)
			{
				if ((b&0xff) != 0)
					filteredBytes[filteredIndex++] = b;
			}

			Encoding enc = CharEncodings.getEncoding(encoding);
			return enc.decode(filteredBytes, 0, filteredIndex);
		}
		else
		{
			Encoding enc = CharEncodings.getEncoding(encoding);
			return enc.decode(bytes);
		}
	}

	public final DoubleHolder readDate(boolean outOfRangeAsDouble)
	{
		long ticks = readLong();

		DoubleHolder mac = new DoubleHolder(1904, 1, 1);
		try
		{
			// When the ticks are out of range and outOfRangeAsDouble is set, the exception is
			// swallowed and the holder is returned with the value its constructor gave it.
			mac.addTicks(ticks).copyTo(mac);
		}
		catch (ArgumentOutOfRangeException e)
		{
			if (!outOfRangeAsDouble)
				throw e;
		}

		return mac;
	}

	public final float readFixed()
	{
		float retVal = 0;
		short part1 = readShort();
		// A 16.16 value: bytes 00 01 80 00 give 1 + 32768/65536 = 1.5.
		retVal += part1 + (readUnsignedShort() & 0xffff) / 65536.0F;
		return retVal;
	}

	public final int readInt()
	{
	   // Reads only two bytes and returns them as an unsigned 16-bit value.
	   return readUnsignedShort();
	}

	public final short readShortValue()
	{
		return (short)readShort();
	}

	public final byte readSignedByte()
	{
		byte value = readUnsignedByte();
		// Values below 127 stay as they are and larger ones drop by 256, e.g. 200 becomes -56.
		return (byte)((value & 0xff) < 127 ? (value & 0xff) : (value & 0xff) - 256);
	}

	public final double readF2Dot14()
	{
		short val = readShort();
		// A 2.14 value: 0x7000 gives 1 from the top two bits plus 0x3000/16384 = 0.75, so 1.75,
		// while 0xC000 gives -1.
		return (val >> 14) + (val & 0x3fff) / 16384.0;
	}

	public final short readShort()
	{
		return (short)readUnsignedShort();
	}

	public final long readLong()
	{
		byte[] bytes = new byte[8];
		int readCount = stream.read(bytes, 0, 8);
		if (readCount == 0 || readCount < 8)
			throw new EndOfStreamException();

		// The bytes are combined most significant first.
		return (((long)(bytes[0] & 0xff)) << 56) +
					(((long)(bytes[1] & 0xff)) << 48) +
					(((long)(bytes[2] & 0xff)) << 40) +
					(((long)(bytes[3] & 0xff)) << 32) +
					(((long)(bytes[4] & 0xff)) << 24) +
					(((long)(bytes[5] & 0xff)) << 16) +
					(((long)(bytes[6] & 0xff)) << 8) +
					(((long)(bytes[7] & 0xff)) << 0);
	}

	public final byte readUnsignedByte()
	{
		int tmpByte = stream.readByte();
		if (tmpByte < 0)
			throw new EndOfStreamException();
		return (byte)tmpByte;
	}

	public final int readUnsignedShort()
	{
		byte[] bytes = new byte[2];
		int readCount = stream.read(bytes, 0, 2);
		if (readCount == 0 || readCount < 2)
			throw new EndOfStreamException();

		// Big-endian: bytes 01 02 give 258.
		return (((bytes[0]  & 0xff) << 8) + ((bytes[1]  & 0xff) << 0)) & 0xffff;
	}

	public final long readUnsignedInt()
	{
		byte[] bytes = new byte[4];
		int readCount = stream.read(bytes, 0, 4);
		if (readCount == 0 || readCount < 4)
			throw new EndOfStreamException();

		// The sum is built as an int and then masked into a long, so bytes FF FF FF FF give
		// 4294967295 rather than -1.
		return (((bytes[0] & 0xff) << 24) + ((bytes[1] & 0xff) << 16) + ((bytes[2] & 0xff) << 8) + ((bytes[3] & 0xff) << 0)) & 0xffffffffL;
	}

	@Override
	public final void dispose()
	{
		if (owner.canSeek())
			stream.close();
	}
}
