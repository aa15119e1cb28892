/*
 * Holds one entry of a font's table directory, read and written as a four-character tag then
 * checksum, offset and length in that order, and sums bytes as big-endian 32-bit words to compute
 * checksums.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.ms.System.StringUtil;

public class TableHeader
{
	public String tag;
	public int checksum;
	public int offset;
	public int length;

	public TableHeader(DataReader reader)
	{
		tag = StringUtil.fromChars(reader.readChars(4));
		checksum = reader.readInt(); // Int32
		offset = reader.readInt(); // Int32
		length = reader.readInt(); // Int32
	}

	public final void write(DataWriter writer)
	{
		for (int i = 0; i < tag.length(); i++)
		{
			writer.writeByte((byte)tag.charAt(i));
		}
		writer.writeInt(checksum);
		writer.writeInt(offset);
		writer.writeInt(length);
	}

	public static int computeChecksum(byte[] bytes, int start, int length)
	{
		int sum = 0;
		int pos = start;
		int wordCount = length / 4;
		for (int i = 0; i < wordCount; i++)
		{
			sum += ((bytes[pos++] & 0xff) << 24) | ((bytes[pos++] & 0xff) << 16) | ((bytes[pos++] & 0xff) << 8) | (bytes[pos++] & 0xff);
		}

		int val = 0;
		// One to three leftover bytes fill the high end of a final zero-padded word: AA BB adds
		// 0xAABB0000; the sum wraps on int overflow.
		if (pos < start + length)
		{
			val |= (bytes[pos++] & 0xff);
		}
		val <<= 8;

		if (pos < start + length)
		{
			val |= (bytes[pos++] & 0xff);
		}
		val <<= 8;

		if (pos < start + length)
		{
			val |= (bytes[pos++] & 0xff);
		}
		val <<= 8;

		sum += val;
		return sum;
	}

}
