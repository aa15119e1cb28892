package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.Stream;

/**
 * The stream array utilities
 */
public final class StreamArrayUtils
{
	/**
	 * Reads short values array from the data input stream
	 * 
	 * @param length
	 *            The array length
	 * @param dataInput
	 *            The data input stream to read from
	 * @return Array of short values
	 */
	public static short[] readShorts(int length, DataInput dataInput)
	{
		// A negative length makes the array allocation throw.
		short[] result = new short[length];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = dataInput.readShort();
		}
		return result;
	}

	/**
	 * Writes short values to the binary stream
	 * 
	 * @param values
	 *            The values
	 * @param dataOutput
	 *            The binary stream writer
	 */
	public static void writeShorts(short[] values, BinaryStreamWriter dataOutput)
	{
		for (int i = 0; i < values.length; i++)
		{
			dataOutput.writeShort(values[i]);
		}
	}

	/**
	 * Reads integer values array from the data input stream
	 * 
	 * @param length
	 *            The array length
	 * @param dataInput
	 *            The data input stream to read from
	 * @return Array of integer values
	 */
	public static int[] readInts(int length, DataInput dataInput)
	{
		int[] result = new int[length];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = dataInput.readInt();
		}

		return result;
	}

	/**
	 * Counts the number of points in the jagged array
	 * 
	 * @param jaggedArray
	 *            Jagged array
	 * @return Total number of points
	 */
	public static int countPoints(Point[][] jaggedArray)
	{
		int result = 0;
		for (Point[] array : jaggedArray)
		{
			result += array.length;
		}
		return result;
	}

	/**
	 * Writes poly counts to the binary writer
	 * 
	 * @param dataOutput
	 *            Binary writer
	 * @param polyPoints
	 *            Array of points
	 */
	public static void writePointCounts(BinaryStreamWriter dataOutput, Point[][] polyPoints)
	{
		for (Point[] array : polyPoints)
		{
			dataOutput.writeInt(array.length);
		}
	}

	/**
	 * Aligns binary reader to the specified alignment value
	 * 
	 * @param dataInput
	 *            Binary reader
	 * @param aligment
	 *            The aligment value
	 */
	public static void alignReader(DataInput dataInput, int aligment)
	{
		Stream stream = dataInput.getStream();
		// Padding is measured from the start of the stream, not from the start of a record.
		int paddingNeeded = (int) (stream.getPosition() % aligment);
		if (paddingNeeded > 0)
		{
			// 1: relative to the current position
			stream.seek(aligment - paddingNeeded, 1);
		}
	}

	/**
	 * Aligns binary writer to the specified alignment value
	 * 
	 * @param dataOut
	 *            Binary writer
	 * @param aligment
	 *            The aligment value
	 */
	public static void alignWriter(BinaryStreamWriter dataOut, int aligment)
	{
		int paddingNeeded = (int) (dataOut.getStream().getPosition() % aligment);
		if (paddingNeeded > 0)
		{
			// Writes zero bytes up to the next multiple of the alignment; a position already
			// aligned writes nothing.
			dataOut.writeBytes(new byte[aligment - paddingNeeded]);
		}
	}

	/**
	 * Writes padding for the specified data size
	 * 
	 * @param dataOut
	 *            Binary writer
	 * @param paddingSize
	 *            The size of padding to write
	 */
	public static void writePadding(BinaryStreamWriter dataOut, int paddingSize)
	{
		if (paddingSize > 0)
		{
			dataOut.writeBytes(new byte[paddingSize]);
		}
	}

	/**
	 * Computes the padding size for the specified data size
	 * 
	 * @param dataOut
	 *            Binary writer
	 * @param dataSize
	 *            The data size
	 * @param alignment
	 *            The alignment value
	 * @return The padding size required
	 */
	public static int writerPadding(BinaryStreamWriter dataOut, int dataSize, int alignment)
	{
		// Padding needed after dataSize more bytes; position 10, size 3 and alignment 4 give 3.
		int paddingSize = (int) ((dataOut.getStream().getPosition() + dataSize) % alignment);
		if (paddingSize != 0)
		{
			paddingSize = alignment - paddingSize;
		}
		return paddingSize;
	}

    /**
     * Computes the padding size for the specified data size
     *
     * @param dataSize  The data size
     * @param alignment The alignment value
     * @return The padding size required
     */
	public static int alignmentPadding(int dataSize, int alignment)
	{
		// Distance up to the next multiple of alignment; 5 with alignment 4 gives 3, 8 gives 0.
		int paddingSize = dataSize % alignment;
		if (paddingSize != 0)
		{
			paddingSize = alignment - paddingSize;
		}
		return paddingSize;
	}

	/**
	 * Reads float array
	 * 
	 * @param length
	 *            The array length
	 * @param dataInput
	 *            The binary reader
	 * @return The float array read
	 */
	public static float[] readFloats(int length, DataInput dataInput)
	{
		float[] result = new float[length];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = dataInput.readFloat();
		}
		return result;
	}
	
	/**
	 * Writes float numbers array
	 * 
	 * @param floats
	 *            The float numbers
	 * @param dataOutput
	 *            The binary stream writer
	 */
	public static void writeFloats(float[] floats, BinaryStreamWriter dataOutput)
	{
		for (int i = 0; i < floats.length; i++)
		{
			dataOutput.writeFloat(floats[i]);
		}
	}

	/**
	 * Reads a unicode encoded string
	 * 
	 * @param numInt16
	 *            Length of the string
	 * @param dataInput
	 *            The binary reader
	 * @return The string read
	 */
	public static String readUnicodeString(int numInt16, DataInput dataInput)
	{
		// numInt16 counts 16-bit units, so twice as many bytes are read.
		byte[] bytes = dataInput.readBytes(numInt16 << 1);
		return AsciiEncoding2.getInstance().decode(bytes);
	}

	/**
	 * Writes a unicode string to the binary writer
	 * 
	 * @param str
	 *            The string to write
	 * @param dataOutput
	 *            The binary writer
	 */
	public static void writeUnicodeString(String str, BinaryStreamWriter dataOutput)
	{
		byte[] bytes = AsciiEncoding2.getInstance().encode(str);
		dataOutput.writeBytes(bytes, 0, bytes.length);
	}

	/**
	 * Encodes the string
	 * 
	 * @param str
	 *            The string
	 * @return The encoded string
	 */
	public static byte[] encodeString(String str)
	{
		return AsciiEncoding2.getInstance().encode(str);
	}

	/**
	 * Decodes the string up to the first two-byte null terminator
	 * 
	 * @param byteStr
	 *            The encoded data
	 * @return Decoded string
	 */
	public static String decodeString(byte[] byteStr)
	{
		// Without a terminator all whole pairs are kept; with an odd length the unpaired last
		// byte is left out.
		int length = byteStr.length & ~1;
		// Only even offsets are tested, so zero pairs straddling two characters are not taken as
		// the terminator.
		for (int i = 0; i < byteStr.length - 1; i +=2)
		{
			if ((byteStr[i] & 0xff) == 0 && (byteStr[i + 1] & 0xff) == 0)
			{
				length = i;
				break;
			}
		}

		return AsciiEncoding2.getInstance().decode(byteStr, 0, length);
	}

	/**
	 * Encodes the string into a fixed size buffer
	 * 
	 * @param str
	 *            The string
	 * @return The encoded fixed string
	 */
	public static byte[] encodeFixedString(String str)
	{
		TraceWriter.assertTrue(str.length() <= 32);
		int maxLen = 32; //max len for encoded name
		// A fixed 64-byte buffer of 32 two-byte units; unused bytes stay zero.
		byte[] rawStr = new byte[maxLen * 2];
		int n = AsciiEncoding2.getInstance().encode(str, 0, str.length(), rawStr, 0);
		// Each character is expected to encode to exactly two bytes.
		TraceWriter.assertTrue(str.length() * 2 == n);
		return rawStr;
	}

	/**
	 * Private constructor.
	 */
	private StreamArrayUtils()
	{
	}
}
