/*
 * Reads and writes a 12-byte block: the ASCII bytes Adobe, three big-endian 16-bit values held in
 * width, height and resolution, and one flags byte. readHeader starts at a 2-byte length field and
 * returns null when the block is too short or lacks the Adobe prefix. writeHeader writes the bytes
 * 0xFF 0xEE, a length of 14 and the same 12 bytes.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.streams.Stream2;

public class AdobeHeader
{
	private int height;
	private int resolution;

	private byte flags;

	public final byte getFlags()
	{
		return flags;
	}

	public final void setFlags(byte value)
	{
		flags = value;
	}


	private int width;

	public final void setHeight(int value)
	{
		height = value;
	}

	public final void setResolution(int value)
	{
		resolution = value;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public static AdobeHeader readHeader(BufferedStreamReader reader)
	{
		AdobeHeader header = new AdobeHeader();

		int[] length = new int[]{0};
		reader.readUShort(length);
		// The length counts its own two bytes, so 2 is subtracted; Math.max keeps a length below 2
		// from giving a negative array size.
		byte[] data = new byte[Math.max(length[0] - 2, 0)];

		reader.read(data, 0, data.length);

		if (data.length < 12)
		{
			return null;
		}

		if ((data[0] & 255) != 'A' || (data[1] & 255) != 'd' || (data[2] & 255) != 'o' || (data[3] & 255) != 'b' || (data[4] & 255) != 'e')
		{
			return null;
		}

		// Big-endian: the bytes 0x01 and 0x2C give 256 + 44 = 300.
		header.setWidth(((data[5] & 255) << 8) + (data[6] & 255));
		header.setHeight(((data[7] & 255) << 8) + (data[8] & 255));
		header.setResolution(((data[9] & 255) << 8) + (data[10] & 255));

		header.setFlags(data[11]);

		return header;
	}

	public static void writeHeader(Stream2 stream, AdobeHeader header)
	{
		//write header and length
		stream.writeByte((byte)0xFF);
		stream.writeByte((byte)0xEE);
		stream.writeByte((byte)0);
		// Length
		stream.writeByte((byte)14);

		// 14 is the two length bytes plus this 12-byte payload.
		byte[] data = new byte[12];

		//write adobe string
		data[0] = 'A';
		data[1] = 'd';
		data[2] = 'o';
		data[3] = 'b';
		data[4] = 'e';

		data[5] = (byte)(header.width >> 8);
		data[6] = (byte)(header.width & 0xFF);
		data[7] = (byte)(header.height >> 8);
		data[8] = (byte)(header.height & 0xFF);
		data[9] = (byte)(header.resolution >> 8);
		data[10] = (byte)(header.resolution & 0xFF);
		data[11] = header.flags;

		stream.write(data, 0, data.length);
	}
}
