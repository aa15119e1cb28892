/*
 * Static helpers that convert primitives to and from big-endian byte order, meaning the most
 * significant byte comes first. Values can go into new arrays, or into a caller's array, list or
 * ByteStore at an offset. Float and double conversions go through ByteConverters.bigEndian, and
 * the rest are built with shifts. The read methods reject a null source or an out-of-range index
 * with argument exceptions, but the write methods do no checks of their own. The class keeps no
 * state.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.converters.ByteConverters;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public final class BigEndianReader
{
	private BigEndianReader() 
	{

	}

	public static byte[] floatToBytes(float value)
	{
		byte[] buf = new byte[4];
		ByteConverters.bigEndian.writeFloat(value, buf, 0);
		return buf;
	}

	public static byte[] doubleToBytes(double value)
	{
		byte[] buf = new byte[8];
		ByteConverters.bigEndian.writeDouble(value, buf, 0);
		return buf;
	}

	/**
	 * Splits the value into eight bytes, highest first: 0x0102030405060708 becomes {01, 02, 03,
	 * 04, 05, 06, 07, 08}.
	 */
	public static byte[] longToBytes(long value)
	{
		byte[] buf = new byte[8];
		buf[0] = (byte)((value >> 56) & 0xff);
		buf[1] = (byte)((value >> 48) & 0xff);
		buf[2] = (byte)((value >> 40) & 0xff);
		buf[3] = (byte)((value >> 32) & 0xff);
		buf[4] = (byte)((value >> 24) & 0xff);
		buf[5] = (byte)((value >> 16) & 0xff);
		buf[6] = (byte)((value >> 8) & 0xff);
		buf[7] = (byte)(value & 0xff);
		return buf;
	}

	/**
	 * Produces exactly the same bytes as longToBytes.
	 */
	public static byte[] longToBytesBigEndian(long value)
	{
		byte[] buf = new byte[8];
		buf[0] = (byte)((value >> 56) & 0xff);
		buf[1] = (byte)((value >> 48) & 0xff);
		buf[2] = (byte)((value >> 40) & 0xff);
		buf[3] = (byte)((value >> 32) & 0xff);
		buf[4] = (byte)((value >> 24) & 0xff);
		buf[5] = (byte)((value >> 16) & 0xff);
		buf[6] = (byte)((value >> 8) & 0xff);
		buf[7] = (byte)(value & 0xff);
		return buf;
	}

	public static byte[] intToBytes(int value)
	{
		byte[] buf = new byte[4];
		buf[0] = (byte)((value >> 24) & 0xff);

		buf[1] = (byte)((value >> 16) & 0xff);

		buf[2] = (byte)((value >> 8) & 0xff);

		buf[3] = (byte)(value & 0xff);

		return buf;
	}
	
	/**
	 * Only the low 32 bits are kept, so 0x100000002 becomes {00, 00, 00, 02}.
	 */
	public static byte[] longToInt32Bytes(long value)
	{
		byte[] buf = new byte[4];

		buf[0] = (byte)((value >> 24) & 0xff);

		buf[1] = (byte)((value >> 16) & 0xff);

		buf[2] = (byte)((value >> 8) & 0xff);

		buf[3] = (byte)(value & 0xff);

		return buf;
	}

	/**
	 * No 0xff mask is needed here because the byte cast already truncates; -2 (0xFFFE) becomes
	 * {FF, FE}.
	 */
	public static byte[] shortToBytes(short value)
	{
		byte[] buf = new byte[2];

		buf[0] = (byte)(value >> 8);

		buf[1] = (byte)value;

		return buf;
	}

	/**
	 * Only the low 16 bits survive: 0x12345 becomes {0x23, 0x45}.
	 */
	public static byte[] intToTwoBytes(int value)
	{
		byte[] buf = new byte[2];

		buf[0] = (byte)((value >> 8) & 0xff);

		buf[1] = (byte)(value & 0xff);

		return buf;
	}

	/**
	 * The caller must leave room for eight bytes from pos. Nothing is checked, so a short array
	 * throws ArrayIndexOutOfBoundsException, which can happen after some bytes are already
	 * written.
	 */
	public static void writeLong(long value, byte[] buf, int pos)
	{
		buf[pos] = (byte)((value >> 56) & 0xff);
		buf[pos + 1] = (byte)((value >> 48) & 0xff);
		buf[pos + 2] = (byte)((value >> 40) & 0xff);
		buf[pos + 3] = (byte)((value >> 32) & 0xff);
		buf[pos + 4] = (byte)((value >> 24) & 0xff);
		buf[pos + 5] = (byte)((value >> 16) & 0xff);
		buf[pos + 6] = (byte)((value >> 8) & 0xff);
		buf[pos + 7] = (byte)(value & 0xff);
	}

	/**
	 * Writes the same bytes as writeLong.
	 */
	public static void writeLongBigEndian(long value, byte[] buf, int pos)
	{
		buf[pos] = (byte)((value >> 56) & 0xff);
		buf[pos + 1] = (byte)((value >> 48) & 0xff);
		buf[pos + 2] = (byte)((value >> 40) & 0xff);
		buf[pos + 3] = (byte)((value >> 32) & 0xff);
		buf[pos + 4] = (byte)((value >> 24) & 0xff);
		buf[pos + 5] = (byte)((value >> 16) & 0xff);
		buf[pos + 6] = (byte)((value >> 8) & 0xff);
		buf[pos + 7] = (byte)(value & 0xff);
	}

	public static void writeInt(int value, byte[] buf, int pos)
	{
		buf[pos] = (byte)((value >> 24) & 0xff);
		buf[pos + 1] = (byte)((value >> 16) & 0xff);
		buf[pos + 2] = (byte)((value >> 8) & 0xff);
		buf[pos + 3] = (byte)(value & 0xff);
	}

	/**
	 * Writes through set_Item at positions pos to pos+3, in the same order as writeInt.
	 */
	public static void writeIntToList(int value, IGenericList<Byte> buf, int pos)
	{
		buf.set_Item(pos, (byte)((value >> 24) & 0xff));
		buf.set_Item(pos + 1, (byte)((value >> 16) & 0xff));
		buf.set_Item(pos + 2, (byte)((value >> 8) & 0xff));
		buf.set_Item(pos + 3, (byte)(value & 0xff));
	}

	public static void writeIntToBuffer(int value, ByteStore buf, int pos)
	{
		// An array-backed store is written directly through its backing array, using pos as the
		// array index. Any other store takes four separate set calls.
		if (buf.isArrayBacked())
		{
			byte[] data = (byte[])buf.getArray();
			writeInt(value, data, pos);
		}
		else
		{
			buf.set(pos, (byte)((value >> 24) & 0xff));
			buf.set(pos + 1, (byte)((value >> 16) & 0xff));
			buf.set(pos + 2, (byte)((value >> 8) & 0xff));
			buf.set(pos + 3, (byte)(value & 0xff));
		}
	}

	/**
	 * Writes only the low 32 bits of the long, in the same layout as writeInt.
	 */
	public static void writeLongAsInt32(long value, byte[] buf, int pos)
	{
		buf[pos] = (byte)((value >> 24) & 0xff);
		buf[pos + 1] = (byte)((value >> 16) & 0xff);
		buf[pos + 2] = (byte)((value >> 8) & 0xff);
		buf[pos + 3] = (byte)(value & 0xff);
	}

	public static void writeFloat(float value, byte[] buf, int pos)
	{
		ByteConverters.bigEndian.writeFloat(value, buf, pos);
	}

	public static void writeDouble(double value, byte[] buf, int pos)
	{
		ByteConverters.bigEndian.writeDouble(value, buf, pos);
	}

	public static void writeShort(short value, byte[] buf, int pos)
	{
		buf[pos] = (byte)(value >> 8);
		buf[pos + 1] = (byte)value;
	}

	/**
	 * Accepts an int but writes only its low 16 bits; 0x12345 writes {0x23, 0x45}.
	 */
	public static void writeInt16(int value, byte[] buf, int pos)
	{
		buf[pos] = (byte)(value >> 8);
		buf[pos + 1] = (byte)(value);
	}

	/**
	 * Each byte is masked with 0xff to stop sign extension. It is cast to long before shifting,
	 * because an int shift by 32 or more would wrap modulo 32.
	 */
	public static long readLong(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 8 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ((long)(bytes[index] & 0xff) << 56) | ((long)(bytes[index + 1] & 0xff) << 48) 
			| 	((long)(bytes[index + 2] & 0xff) << 40) | ((long)(bytes[index + 3] & 0xff) << 32) 
			| 	((long)(bytes[index + 4] & 0xff) << 24) | ((long)(bytes[index + 5] & 0xff) << 16) 
			| 	((long)(bytes[index + 6] & 0xff) << 8) | ((long)(bytes[index + 7] & 0xff));
	}

	/**
	 * Validates and decodes exactly as readLong does.
	 */
	public static long readLongBigEndian(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 8 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ((long)(bytes[index] & 0xff) << 56) | ((long)(bytes[index + 1] & 0xff) << 48) 
			| 	((long)(bytes[index + 2] & 0xff) << 40) | ((long)(bytes[index + 3] & 0xff) << 32) 
			| 	((long)(bytes[index + 4] & 0xff) << 24) | ((long)(bytes[index + 5] & 0xff) << 16) 
			|	((long)(bytes[index + 6] & 0xff) << 8) | ((long)(bytes[index + 7] & 0xff));
	}

	/**
	 * The result is signed: bytes {FF, FF, FF, FE} read as -2.
	 */
	public static int readInt(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 4 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ((bytes[index] & 0xff) << 24) | ((bytes[index + 1] & 0xff) << 16) 
			| ((bytes[index + 2] & 0xff) << 8) | (bytes[index + 3] & 0xff);
	}

	/**
	 * Same decoding as readInt, but it reads through the store's get and bounds-checks against
	 * getLength.
	 */
	public static int readIntFromBuffer(ByteStore bytes, int index)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 4 > bytes.getLength())
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ((bytes.get(index) & 0xff) << 24) | ((bytes.get(index + 1) & 0xff) << 16)
			| ((bytes.get(index + 2) & 0xff) << 8) | (bytes.get(index + 3) & 0xff);
	}

	public static float readFloat(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		// Bounds are checked here, before delegating, so a bad index gives an
		// ArgumentOutOfRangeException rather than whatever the converter would raise.
		if (index < 0 || index + 4 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ByteConverters.bigEndian.readFloat(bytes, index);
	}

	public static double readDouble(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 8 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ByteConverters.bigEndian.readDouble(bytes, index);
	}

	/**
	 * Returns the four bytes as a non-negative long from 0 to 4294967295: {FF, FF, FF, FE} reads
	 * as 4294967294, not -2.
	 */
	public static long readUnsignedInt(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 4 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index",
				String.format("The index %d falls outside the bytes array (length : %d).", index  + 4, bytes.length));
		}

		return (((long)(bytes[index] & 0xff) << 24) | ((long)(bytes[index + 1] & 0xff) << 16) 
			| ((long)(bytes[index + 2] & 0xff) << 8) | (bytes[index + 3] & 0xff)) & 4294967295L;
	}

	/**
	 * The cast to short makes the result signed: {FF, FE} reads as -2.
	 */
	public static short readShort(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 2 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return (short)(((bytes[index] & 0xff) << 8) | (bytes[index + 1] & 0xff));
	}

	/**
	 * Returns the two bytes unsigned, from 0 to 65535: {FF, FE} reads as 65534.
	 */
	public static int readUnsignedShort(byte[] bytes, int index)
	{
		if (bytes == null) 
		{
			throw new ArgumentNullException("bytes");
		}

		if (index < 0 || index + 2 > bytes.length)
		{
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
		}

		return ((bytes[index] & 0xff) << 8) | (bytes[index + 1] & 0xff);
	}
}
