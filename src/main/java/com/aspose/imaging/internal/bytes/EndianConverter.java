/*
 * Converts between numeric values and byte arrays in a fixed byte order. The toBytes methods
 * return a new array, the write methods put the same bytes into a caller's array at an offset
 * without checking bounds, and the read methods check for null and range before assembling a
 * value. Integer conversions place the most significant byte first by shifting and masking, while
 * float and double conversions go through ByteConverter and reverse the byte order it uses, in
 * both directions, so reading undoes writing.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class EndianConverter {
	/**
	 * Reverses the four bytes from ByteConverter.getBytes: its last byte becomes index 0 and its
	 * first becomes index 3.
	 */
	public static byte[] toBytesLittleEndian(float value) {
		byte[] exportedBytes = com.aspose.imaging.internal.conversion.ByteConverter.getBytes(value);
		byte[] importedBytes = new byte[4];
		importedBytes[0] = exportedBytes[3];
		importedBytes[1] = exportedBytes[2];
		importedBytes[2] = exportedBytes[1];
		importedBytes[3] = exportedBytes[0];
		return importedBytes;
	}

	/**
	 * Same reversal as the float overload, across eight bytes.
	 */
	public static byte[] toBytesLittleEndian(double value) {
		byte[] exportedBytes = com.aspose.imaging.internal.conversion.ByteConverter.getBytes(value);
		byte[] importedBytes = new byte[8];
		importedBytes[0] = exportedBytes[7];
		importedBytes[1] = exportedBytes[6];
		importedBytes[2] = exportedBytes[5];
		importedBytes[3] = exportedBytes[4];
		importedBytes[4] = exportedBytes[3];
		importedBytes[5] = exportedBytes[2];
		importedBytes[6] = exportedBytes[1];
		importedBytes[7] = exportedBytes[0];
		return importedBytes;
	}

	/// Convert long value to big endian byte array.
	public static byte[] toBytesBigEndian(long value) {
		// Index 0 gets bits 56–63 and index 7 gets bits 0–7, so 0x0102030405060708L becomes 01 02
		// 03 04 05 06 07 08.
		byte[] importedBytes = new byte[8];
		importedBytes[0] = (byte) ((value >> 56) & 0xFF);
		importedBytes[1] = (byte) ((value >> 48) & 0xFF);
		importedBytes[2] = (byte) ((value >> 40) & 0xFF);
		importedBytes[3] = (byte) ((value >> 32) & 0xFF);
		importedBytes[4] = (byte) ((value >> 24) & 0xFF);
		importedBytes[5] = (byte) ((value >> 16) & 0xFF);
		importedBytes[6] = (byte) ((value >> 8) & 0xFF);
		importedBytes[7] = (byte) ((value) & 0xFF);
		return importedBytes;
	}

	/**
	 * Produces exactly the same bytes as toBytesBigEndian(long).
	 */
	public static byte[] toBytesBigEndian2(long value) {
		byte[] importedBytes = new byte[8];
		importedBytes[0] = (byte) ((value >> 56) & 0xFF);
		importedBytes[1] = (byte) ((value >> 48) & 0xFF);
		importedBytes[2] = (byte) ((value >> 40) & 0xFF);
		importedBytes[3] = (byte) ((value >> 32) & 0xFF);
		importedBytes[4] = (byte) ((value >> 24) & 0xFF);
		importedBytes[5] = (byte) ((value >> 16) & 0xFF);
		importedBytes[6] = (byte) ((value >> 8) & 0xFF);
		importedBytes[7] = (byte) ((value) & 0xFF);
		return importedBytes;
	}

	/// Convert int value to big endian byte array.
	public static byte[] toBytesBigEndian(int value) {
		// Most significant byte first; a negative int such as -2 gives FF FF FF FE.
		byte[] importedBytes = new byte[4];
		importedBytes[0] = (byte) ((value >> 24) & 0xFF);
		importedBytes[1] = (byte) ((value >> 16) & 0xFF);
		importedBytes[2] = (byte) ((value >> 8) & 0xFF);
		importedBytes[3] = (byte) ((value) & 0xFF);
		return importedBytes;
	}

	/**
	 * Treats value as an unsigned 32-bit quantity and discards bits above 31, so 0x1000000FFL
	 * gives 00 00 00 FF.
	 */
	public static byte[] toBytesBigEndian3(long value) {
		byte[] importedBytes = new byte[4];
		importedBytes[0] = (byte) (((value & 0x00000000FFFFFFFFL) >> 24) & 0xFF);
		importedBytes[1] = (byte) (((value & 0x00000000FFFFFFFFL) >> 16) & 0xFF);
		importedBytes[2] = (byte) (((value & 0x00000000FFFFFFFFL) >> 8) & 0xFF);
		importedBytes[3] = (byte) ((value & 0x00000000FFFFFFFFL) & 0xFF);
		return importedBytes;
	}

	/**
	 * Convert short value to big endian byte array.
	 */
	public static byte[] toBytesBigEndian(short value) {
		// The byte cast keeps only the low eight bits, so the sign bits brought in by the
		// arithmetic shift never reach the output.
		byte[] importedBytes = new byte[2];
		importedBytes[0] = (byte) (value >> 8);
		importedBytes[1] = (byte) (value);
		return importedBytes;
	}

	/**
	 * Keeps only the low 16 bits as two bytes; 0x12345 gives 23 45.
	 */
	public static byte[] toBytesBigEndian2(int value) {
		byte[] importedBytes = new byte[2];
		importedBytes[0] = (byte) (((value & 0x0000FFFF) >> 8) & 0xFF);
		importedBytes[1] = (byte) ((value & 0x0000FFFF) & 0xFF);
		return importedBytes;
	}

	/**
	 * The caller must leave eight bytes from offset; otherwise Java throws
	 * ArrayIndexOutOfBoundsException, possibly after the earlier bytes were already written.
	 */
	public static void writeBigEndian(long value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) ((value >> 56) & 0xFF);
		bytes[offset + 1] = (byte) ((value >> 48) & 0xFF);
		bytes[offset + 2] = (byte) ((value >> 40) & 0xFF);
		bytes[offset + 3] = (byte) ((value >> 32) & 0xFF);
		bytes[offset + 4] = (byte) ((value >> 24) & 0xFF);
		bytes[offset + 5] = (byte) ((value >> 16) & 0xFF);
		bytes[offset + 6] = (byte) ((value >> 8) & 0xFF);
		bytes[offset + 7] = (byte) ((value) & 0xFF);
	}

	/**
	 * Writes the same eight bytes as writeBigEndian(long, byte[], int).
	 */
	public static void writeBigEndian2(long value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) ((value >> 56) & 0xFF);
		bytes[offset + 1] = (byte) ((value >> 48) & 0xFF);
		bytes[offset + 2] = (byte) ((value >> 40) & 0xFF);
		bytes[offset + 3] = (byte) ((value >> 32) & 0xFF);
		bytes[offset + 4] = (byte) ((value >> 24) & 0xFF);
		bytes[offset + 5] = (byte) ((value >> 16) & 0xFF);
		bytes[offset + 6] = (byte) ((value >> 8) & 0xFF);
		bytes[offset + 7] = (byte) ((value) & 0xFF);
	}

	/**
	 * Needs four bytes from offset and writes what toBytesBigEndian(int) returns.
	 */
	public static void writeBigEndian(int value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) ((value >> 24) & 0xFF);
		bytes[offset + 1] = (byte) ((value >> 16) & 0xFF);
		bytes[offset + 2] = (byte) ((value >> 8) & 0xFF);
		bytes[offset + 3] = (byte) ((value) & 0xFF);
	}

	/**
	 * Writes only the low 32 bits, matching toBytesBigEndian3.
	 */
	public static void writeBigEndian3(long value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) (((value & 0x00000000FFFFFFFFL) >> 24) & 0xFF);
		bytes[offset + 1] = (byte) (((value & 0x00000000FFFFFFFFL) >> 16) & 0xFF);
		bytes[offset + 2] = (byte) (((value & 0x00000000FFFFFFFFL) >> 8) & 0xFF);
		bytes[offset + 3] = (byte) (((value & 0x00000000FFFFFFFFL)) & 0xFF);
	}

	/**
	 * Writes the bytes toBytesLittleEndian(float) would return; needs four bytes from offset.
	 */
	public static void writeLittleEndian(float value, byte[] bytes, int offset) {
		byte[] exportedBytes = com.aspose.imaging.internal.conversion.ByteConverter.getBytes(value);
		bytes[offset] = exportedBytes[3];
		bytes[offset + 1] = exportedBytes[2];
		bytes[offset + 2] = exportedBytes[1];
		bytes[offset + 3] = exportedBytes[0];
	}

	/**
	 * Needs eight bytes from offset.
	 */
	public static void writeLittleEndian(double value, byte[] bytes, int offset) {
		byte[] exportedBytes = com.aspose.imaging.internal.conversion.ByteConverter.getBytes(value);
		bytes[offset + 0] = exportedBytes[7];
		bytes[offset + 1] = exportedBytes[6];
		bytes[offset + 2] = exportedBytes[5];
		bytes[offset + 3] = exportedBytes[4];
		bytes[offset + 4] = exportedBytes[3];
		bytes[offset + 5] = exportedBytes[2];
		bytes[offset + 6] = exportedBytes[1];
		bytes[offset + 7] = exportedBytes[0];
	}

	public static void writeBigEndian(short value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) (value >> 8);
		bytes[offset + 1] = (byte) (value);
	}

	/**
	 * Writes only the low 16 bits, matching toBytesBigEndian2(int).
	 */
	public static void writeBigEndian2(int value, byte[] bytes, int offset) {
		// THIS IS BIG ENDIAN
		bytes[offset] = (byte) (((value & 0x0000FFFF) >> 8) & 0xFF);
		bytes[offset + 1] = (byte) (((value & 0x0000FFFF)) & 0xFF);
	}

	public static long readInt64BigEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 8 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// Each byte is masked with 0xff to undo sign extension and cast to long before shifting,
		// because an int shift by 32 or more wraps its distance modulo 32 and would misplace the
		// upper four bytes.
		return ((long) (bytes[start] & 0xff) << 56) |
				((long) (bytes[start + 1] & 0xff) << 48) |
				((long) (bytes[start + 2] & 0xff) << 40) |
				((long) (bytes[start + 3] & 0xff) << 32) |
				((long) (bytes[start + 4] & 0xff) << 24) |
				((long) (bytes[start + 5] & 0xff) << 16) |
				((long) (bytes[start + 6] & 0xff) << 8) |
				(bytes[start + 7] & 0xff);
	}

	/**
	 * Gives the same result as readInt64BigEndian for the same input.
	 */
	public static long readInt64BigEndian2(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 8 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		return ((long) (bytes[start] & 0xff) << 56) |
				((long) (bytes[start + 1] & 0xff) << 48) |
				((long) (bytes[start + 2] & 0xff) << 40) |
				((long) (bytes[start + 3] & 0xff) << 32) |
				((long) (bytes[start + 4] & 0xff) << 24) |
				((long) (bytes[start + 5] & 0xff) << 16) |
				((long) (bytes[start + 6] & 0xff) << 8) |
				(bytes[start + 7] & 0xff);
	}

	/**
	 * Read the four bytes from a given array from start to start+4 and convert them to a big endian integer.
	 * 
	 * @param bytes array for read, length must be at least start + 4
	 * @param start work offset, must be at least 0 and at most bytes.length-4
	 * @return integer from the given bytes
	 * @exception ArgumentNullException
	 *                bytes is null
	 * @exception ArgumentOutOfRangeException
	 *                start is less than 0 or greater than bytes.length-4
	 *
	 */
	public static int readInt32BigEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 4 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// The first byte lands in the sign bit, so 80 00 00 00 reads as -2147483648;
		// readUInt32BigEndian gives the unsigned reading.
		return ((bytes[start] & 0xff) << 24) |
				((bytes[start + 1] & 0xff) << 16) |
				((bytes[start + 2] & 0xff) << 8) |
				(bytes[start + 3] & 0xff);
	}

	public static float readSingleLittleEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 4 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// Reverses the four input bytes before ByteConverter.readSingle, undoing the reversal done
		// by toBytesLittleEndian(float).
		byte[] importedBytes = new byte[4];
		importedBytes[0] = bytes[start + 3];
		importedBytes[1] = bytes[start + 2];
		importedBytes[2] = bytes[start + 1];
		importedBytes[3] = bytes[start + 0];
		return com.aspose.imaging.internal.conversion.ByteConverter.readSingle(importedBytes, 0);
	}

	public static double readDoubleLittleEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 8 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// Same reversal across eight bytes before ByteConverter.readDouble.
		byte[] importedBytes = new byte[8];
		importedBytes[0] = bytes[start + 7];
		importedBytes[1] = bytes[start + 6];
		importedBytes[2] = bytes[start + 5];
		importedBytes[3] = bytes[start + 4];
		importedBytes[4] = bytes[start + 3];
		importedBytes[5] = bytes[start + 2];
		importedBytes[6] = bytes[start + 1];
		importedBytes[7] = bytes[start + 0];
		return com.aspose.imaging.internal.conversion.ByteConverter.readDouble(importedBytes, 0);
	}

	public static long readUInt32BigEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 4 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// The int is assembled first and may be negative; masking with 0xFFFFFFFFL after widening
		// clears the sign extension, so FF FF FF FF yields 4294967295 instead of -1.
		return (
				((bytes[start] & 0xff) << 24) |
				((bytes[start + 1] & 0xff) << 16) |
				((bytes[start + 2] & 0xff) << 8) |
				(bytes[start + 3] & 0xff)
				) & 0x00000000FFFFFFFFL;
	}

	public static short readInt16BigEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 2 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// The cast reads the 16 bits as signed, so FF FE gives -2.
		return (short) (((bytes[start] & 0xff) << 8) | (bytes[start + 1] & 0xff));
	}

	public static int readUInt16BigEndian(byte[] bytes, int start) {
		if (bytes == null)
			throw new ArgumentNullException("bytes");

		if (start < 0 || start + 2 > bytes.length)
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

		// No cast, so the result stays in 0 to 65535; FF FE gives 65534.
		return ((bytes[start] & 0xff) << 8) | (bytes[start + 1] & 0xff);
	}
}
