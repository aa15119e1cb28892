/*
 * Static helpers for font data that share no state. They convert between strings and byte arrays,
 * both as UTF-16 byte pairs and as length-prefixed Pascal strings. They also compute a 32-bit
 * checksum over a slice of a byte array and turn any enumerable into a dictionary keyed by
 * position.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class OpenTypeUtils
{
	/**
	 * Decodes through the library's Unicode encoding, unlike decodeUtf16, which builds each
	 * character high byte first.
	 */
	public static String decodeBytesString(byte[] b)
	{
		return com.aspose.slides.internal.text.Encoding.getUnicode().getString(b);
	}

	public static String decodeUtf16(byte[] b)
	{
		String str = "";
		// Reads two bytes per character, high byte first; with an odd-length array the last pair
		// reaches past the end and throws ArrayIndexOutOfBoundsException.
		for (int i = 0, len = b.length; i < len; i += 2)
		{
			str = com.aspose.slides.ms.System.StringUtil.concat(str, com.aspose.slides.ms.System.NumericUtil.toCharString(((b[i] & 0xff) << 8) + (b[i + 1] & 0xff)));
		}

		return str;
	}

	public static byte[] encodeUtf16(String str)
	{
		List<Byte> bytes = new List<Byte>();
		for (int i = 0, len = str.length(); i < len; i++)
		{
			// Each char, including each half of a surrogate pair, becomes two bytes with the high
			// byte first, so 'A' gives 0x00 0x41.
			int c = str.charAt(i);
			bytes.addItem((byte)(c >> 8));
			bytes.addItem((byte)(c & 0xff));
		}

		return com.aspose.slides.internal.util.ByteArrayUtil.toByteArray(bytes);
	}

	public static byte[] encodePascalString(String str)
	{
		List<Byte> bytes = new List<Byte>();
		// The length byte is zero for an empty string and is capped at 255.
		bytes.addItem((com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(str)) ? (byte)0 : ((str.length() < 256) ? ((byte)str.length()) : ((byte)255)));
		for (int i = 0, len = str.length(); i < len; i++)
		{
			char c = str.charAt(i);
			// Characters outside 7-bit ASCII are written as byte 42, so "Aé" encodes as 0x02 0x41
			// 0x2A.
			bytes.addItem((c < 128) ? ((byte)c) : ((byte)42));
		}

		return com.aspose.slides.internal.util.ByteArrayUtil.toByteArray(bytes);
	}

	public static String[] readPascalStrings(byte[] b)
	{
		List<String> names = new List<String>();
		for (int i = 0, len = b.length; i < len;)
		{
			// The length byte is read unsigned, so up to 255 characters can follow it.
			byte nameLen = b[i++];
			String name = "";
			// Stops at the end of the array even if the length claims more, and drops zero bytes,
			// so 0x03 0x41 0x00 0x42 yields "AB".
			while ((nameLen-- & 0xff) > 0 && i < len)
			{
				byte c = b[i++];
				if ((c & ((byte)255)) != 0)
				{
					name = com.aspose.slides.ms.System.StringUtil.concat(name, com.aspose.slides.ms.System.NumericUtil.byteToCharString(c));
				}
			}

			names.addItem(name);
		}

		return names.toArray(new String[0]);
	}

	/**
	 * A zero length means table.length, which passes the bounds check only when offset is also
	 * zero. Bytes after the last whole word count as if that word were padded with zeros, and the
	 * sum is reduced modulo 2^32.
	 */
	public static long calcTableChecksum(byte[] table, long offset, long length)
	{
		if ((length & 0xffffffffL) == 0)
		{
			length = table.length & 0xffffffffL;
		}

		if ((((offset & 0xffffffffL) + (length & 0xffffffffL)) & 0xffffffffL) > table.length)
		{
			throw new com.aspose.slides.exceptions.Exception("Check sum is out of bound");
		}

		// Sums the table as big-endian 32-bit words, then adds the leftover bytes.
		com.aspose.slides.ms.System.Decimal len = com.aspose.slides.ms.System.MathHelper.abs(com.aspose.slides.ms.System.Decimal.create(com.aspose.slides.internal.conversion.TypeChecks.toDecimal(length, 10), com.aspose.slides.internal.conversion.TypeChecks.toDecimal(4, 9)).normalize()).normalize();
		long sum = 0;
		for (int i = 0; com.aspose.slides.ms.System.Decimal.lessThan(com.aspose.slides.internal.conversion.TypeChecks.toDecimal(i, 9), len); i++)
		{
			byte[] b = new byte[4];
			b[0] = table[(int)((offset & 0xffffffffL) + (4 * i) & 0xffffffffL)];
			b[1] = table[(int)(((offset & 0xffffffffL) + (4 * i) & 0xffffffffL) + 1)];
			b[2] = table[(int)(((offset & 0xffffffffL) + (4 * i) & 0xffffffffL) + 2)];
			b[3] = table[(int)(((offset & 0xffffffffL) + (4 * i) & 0xffffffffL) + 3)];
			com.aspose.slides.ms.System.ArrayHolder.setBigEndian(com.aspose.slides.ms.System.ArrayHolder.toBigEndian(b));
			sum += (com.aspose.slides.internal.conversion.TypeChecks.extractBits(com.aspose.slides.ms.System.BitConverter.toUInt32(b, 0), 10));
		}

		int leftoverBytes = (int)(((length & 0xffffffffL) - (((com.aspose.slides.internal.conversion.TypeChecks.getBits(len, 15) & 0xffffffffL) * ((long)4)) & 0xffffffffL)) & 0xffffffffL);
		if (leftoverBytes != 0)
		{
			long currentOffset = (offset & 0xffffffffL) + (((com.aspose.slides.internal.conversion.TypeChecks.getBits(len, 15) & 0xffffffffL) * ((long)4)) & 0xffffffffL) & 0xffffffffL;
			while (leftoverBytes > 0)
			{
				// Each leftover byte is shifted to its big-endian place within its word: at
				// relative positions 4 and 5, the bytes 0xAB and 0xCD add 0xAB000000 and
				// 0x00CD0000.
				sum += ((table[(int)currentOffset] & 0xff) << ((3 - (int)((currentOffset - (offset & 0xffffffffL)) % 4)) * 8)) & 0xffffffffL;
				currentOffset++;
				leftoverBytes--;
			}
		}

		return (sum % 4294967296L) & 0xffffffffL;
	}

	/**
	 * Keys are the item positions as decimal strings, "0", "1" and so on, in iteration order.
	 */
	public static <T> Dictionary<String, Object> toIndexedDictionary(IGenericEnumerable<T> enumerable)
	{
		Dictionary<String, Object> dic = new Dictionary<String, Object>();
		int i = 0;

		Iterator iterator = enumerable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Object item = iterator.next();
				dic.addItem(com.aspose.slides.ms.System.IntegerHelper.toString(i), item);
				i++;
			}
		}
		finally
		{
			// The iterator is disposed when it is IDisposable, and this also happens when
			// iteration throws.
			if (com.aspose.slides.internal.conversion.TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return dic;
	}
}
