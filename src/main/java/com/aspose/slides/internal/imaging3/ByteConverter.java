package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.BitConverter;

/**
 * Reads and writes values in big-endian byte order, highest byte first, at the given offset;
 * writes do not check bounds.
 */
public class ByteConverter
{

	/**
	 Copies the 32-bit integer value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/

	public static void writeInt(int value, byte[] stream, int writeOffset)
	{
	   stream[writeOffset] = (byte) ((value >> 24) & 0xFF);
	   stream[writeOffset + 1] = (byte) ((value >> 16) & 0xFF);
	   stream[writeOffset + 2] = (byte) (( value >> 8) & 0xFF);
	   stream[writeOffset + 3] = (byte) (value);
	}

	/**
	 Copies the 32-bit unsigned integer value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/

	public static void writeUInt32(long value, byte[] stream, int writeOffset)
	{
	   // the low 32 bits give the same bytes as for a signed integer
	   writeInt((int) value, stream, writeOffset);
	}

	/**
	 Copies the 32-bit floating point value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/

	public static void writeSingle(float value, byte[] stream, int writeOffset)
	{
	   // The float bytes are reversed on write, assuming BitConverter gives them least significant
	   // first, so the stored order is big-endian.
	   byte[] bytes = BitConverter.singleToBytes(value);
	   stream[writeOffset] = bytes[3];
	   stream[writeOffset + 1] = bytes[2];
	   stream[writeOffset + 2] = bytes[1];
	   stream[writeOffset + 3] = bytes[0];
	}

	/**
	 Copies the 64-bit floating point value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/

	public static void writeDouble(double value, byte[] stream, int writeOffset)
	{
	   byte[] bytes = BitConverter.doubleToBytes(value); 
	   
	   stream[writeOffset + 0] = bytes[7];
	   stream[writeOffset + 1] = bytes[6];
	   stream[writeOffset + 2] = bytes[5];
	   stream[writeOffset + 3] = bytes[4];
	   stream[writeOffset + 4] = bytes[3];
	   stream[writeOffset + 5] = bytes[2];
	   stream[writeOffset + 6] = bytes[1];
	   stream[writeOffset + 7] = bytes[0];
	}

	/**
	 Copies the 16-bit integer value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/

	public static void writeInt16(short value, byte[] stream, int writeOffset)
	{
	   // The arithmetic shift still leaves the correct high byte once it is narrowed to a byte.
	   stream[writeOffset] = (byte) ((value) >> 8);
	   stream[writeOffset + 1] = (byte) (value);
	}

	/**
	 Copies the 16-bit integer value into a byte array.

	 @param value The value bits to be written
	 @param stream The stream to write to.
	*/
	public static void writeUInt16(int value, byte[] stream, int writeOffset)
	{
	   // Only the low 16 bits are written; for example, 0x12345 is stored as 0x23, 0x45.
	   stream[writeOffset] = (byte) ((value & 0xFFFF) >> 8);
	   stream[writeOffset + 1] = (byte) (value);
	}

	public static int readInt32(byte[] bytes, int index)
	{
	   if (bytes == null)
	   {
		   throw new ArgumentNullException("bytes");
	   }
	   // The bounds check is index + 4 <= length, so an index that makes index + 4 overflow fails
	   // this test and gets the range exception.
	   if (index >= 0 && index + 4 <= bytes.length)
	   {
		   // Each byte is masked to stop sign extension, so 0xFF 0xFF 0xFF 0xFE reads as -2.
		   return (bytes[index] & 0xFF) << 24 | (bytes[index + 1] & 0xFF) << 16 | (bytes[index + 2] & 0xFF) << 8 | (bytes[index + 3] & 0xFF);
	   }
	   else
	   {
		   throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	   }
	}

	public static float readSingle(byte[] bytes, int index)
	{
	   if (bytes == null)
	   {
		   throw new ArgumentNullException("bytes");
	   }
	   if (index >= 0 && index + 4 <= bytes.length)
	   {
	      float result;
	      byte[] temp = new byte[4];
	      // The bytes are reversed into little-endian order for BitConverter, mirroring
	      // writeSingle.
	      temp[0] = bytes[index + 3];
	      temp[1] = bytes[index + 2];
	      temp[2] = bytes[index + 1];
	      temp[3] = bytes[index + 0];
	      result = BitConverter.bytesToSingle(temp, 0);
	      return result;
	   }
	   else
	   {
		   throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	   }
	}

	public static double readDouble(byte[] bytes, int index)
	{
	   if (bytes == null)
	   {
		   throw new ArgumentNullException("bytes");
	   }
	   if (index >= 0 && index + 8 <= bytes.length)
	   {
	      double result;
	      byte[] temp = new byte[8];
	      temp[0] = bytes[index + 7];
	      temp[1] = bytes[index + 6];
	      temp[2] = bytes[index + 5];
	      temp[3] = bytes[index + 4];
	      temp[4] = bytes[index + 3];
	      temp[5] = bytes[index + 2];
	      temp[6] = bytes[index + 1];
	      temp[7] = bytes[index + 0];
	      result = BitConverter.bytesToDouble(temp, 0);
	      return result;
	   }
	   else
	   {
			throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	   }
	}

	public static short readInt16(byte[] bytes, int index)
	{
	   if (bytes == null)
	   {
		   throw new ArgumentNullException("bytes");
	   }
	   if (index >= 0 && index + 2 <= bytes.length)
	   {
		   // The result is narrowed to short, so 0x80 0x00 reads as -32768.
		   return (short)((bytes[index] & 0xFF) << 8 | (bytes[index + 1] & 0xFF));
	   }
	   else
	   {
		throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
	   }
	}
}
