package com.aspose.slides.internal.swf;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.util.DataUtil;
import com.aspose.slides.ms.System.MathHelper;

/** 
 Helper class to write SWF primitive values to output.
*/
public class XmlWriter
{
	/**
	 * Bits fill currentByte from the most significant end. bitPosition counts the bits used
	 * (0..8), and reaching 8 flushes the byte.
	 */
	private byte currentByte;
	private int bitPosition;
	/**
	 * Byte-level writes go straight to this stream and bypass the bit buffer, so pending bits must
	 * be flushed first or they land after those bytes.
	 */
	private EscherOutputStream stream;

	/** 
	 Creates new instance of SWF writer.
	 
	 @param stream Underlying stream.
	*/
	public XmlWriter(Stream2 stream)
	{
		this.stream = new EscherOutputStream(stream);
	}

	/** 
	 Writes short uint to the stream.
	 
	 @param value Value to write
	*/
	public final void writeUByte(int value)
	{
		this.stream.writeByte((byte)value);
	}

	/** 
	 Writes byte array into the stream.
	 
	 @param bytes Bytes to write.
	*/
	public final void writeBytes(byte[] bytes)
	{
		this.stream.writeBytes(bytes);
	}

	/** 
	 Writes an unsigned short value.
	 
	 @param val Value to write.
	*/
	public final void writeUShort(int val)
	{
		this.stream.writeShort((short)val);
	}

	/** 
	 Writes integer value.
	 
	 @param value Value to write.
	*/
	public final void writeInt(int value)
	{
		this.stream.writeInt(value);
	}

	/** 
	 Saves boolean value into currently opened bit block.
	 
	 @param bit Boolean value to write.
	 @param flush if set to <c>true</c> flush buffered bits.
	*/
	public final void writeBit(boolean bit, boolean flush)
	{
		bitPosition += 1;

		if (bit)
		{
			// After the increment, the first bit of a byte lands on 0x80 and the eighth on 0x01.
			currentByte = (byte)((int)currentByte | (byte)(1 << (byte)(8 - bitPosition)));
		}

		alignIfFull(flush);
	}

	/** 
	 Saves signed integer value as bits of specified length to stream.
	 
	 @param value Value to save.
	 @param length Bits length to use.
	 @param flush if set to <c>true</c> flush buffered value to stream.
	*/
	public final void writeSignedBits(int value, int length, boolean flush)
	{
		// The sign bit comes first, then length - 1 bits. A length of 1 or less writes the sign
		// bit only.
		writeBit(value < 0, false);
		if (length <= 1)
		{
			// Means that we save '0' value
			return;
		}
		long num = 4294967295L;
		// + binds tighter than >>, so the mask is num >> (33 - length), the low length - 1 bits.
		// With length 5, -3 becomes 2^32 - 3 masked to 1101, giving 11101; 3 gives 00011.
		writeUBits((int)(value < 0 ? (num + value + 1) & (num >> (32 - length) + 1) : MathHelper.abs(value)), length - 1, flush);
	}

	/** 
	 Saves unsigned value as bits to output.
	 
	 @param value Value to save.
	 @param length Length to save.
	 @param flush if set to <c>true</c> flushes bit buffer.
	*/
	public final void writeUBits(int value, int length, boolean flush)
	{
		// Takes ceil(length / 8) bytes, with firstOffset bits from the highest one; length 13
		// gives 2 bytes and 5 bits. Length must be 0..32, and 0 writes nothing.
		int bytesLength = (length / 8) + ((length % 8 > 0) ? 1 : 0);
		int firstOffset = 8 + length - bytesLength * 8;

		byte[] bytes = new byte[4];
		DataUtil.writeInt32(value, bytes, 0);
		int lastIndex = bytesLength - 1;
		// Relies on writeInt32 placing the lowest byte at index 0, so walking down from lastIndex
		// emits the most significant bits first.
		for (int i = lastIndex; i >= 0; i--)
		{
			if (i == lastIndex)
			{
				writeBitsFromByte(bytes[i], firstOffset, false);
			}
			else
			{
				writeBitsFromByte(bytes[i], 8, false);
			}
		}
		alignIfFull(flush);
	}

	/** 
	 Saves fixed-point representation of value.
	 
	 @param value Value to save.
	 @param length Bits length.
	 @param flush if set to <c>true</c> will be flushed stream.
	*/
	public final void writeFixed(double value, int length, boolean flush)
	{
		// At least one signed integer bit is required beside the 16 fraction bits.
		if (length < 17)
		{
			throw new ArgumentException("length cannot be less than 18");
		}

		boolean neg = value < 0;
		if (neg)
		{
			// Negative values are shifted up by 2^31 so the integer part and the 16-bit fraction
			// are split from a positive number. Shifting the integer part back leaves it one above
			// the floor.
			value = Integer.MAX_VALUE + value + 1;
		}

		int intPart = TypeChecks.toFixedInt(value, 14);
		int fracPart = TypeChecks.toFixedInt((value - intPart) * 65536, 14);
		if (neg)
		{
			intPart -= Integer.MAX_VALUE;
		}

		// The integer part takes length - 16 signed bits, and the fraction takes the low 16 bits.
		writeSignedBits(intPart, length - 16, false);
		writeUBits(fracPart, 16, false);
		alignIfFull(flush);
	}

	private void writeBitsFromByte(byte val, int valLength, boolean iflush)
	{
		while (valLength > 0)
		{
			// Takes the low valLength bits of val and places them at bitPosition; what does not
			// fit spills over on the next pass. At bitPosition 6, a 5-bit value puts 2 bits here,
			// flushes, then puts 3 at the top of the next byte.
			currentByte = (byte)((currentByte & 0xff) | (byte)(((val & 0xff) << (8 - valLength)) >> bitPosition) & 0xff);
			int newOffset = bitPosition;
			bitPosition += valLength < 8 - bitPosition ? valLength : 8 - bitPosition;
			valLength = valLength - (int)(bitPosition - newOffset);
			alignIfFull(false);
		}
		alignIfFull(iflush);
	}

	/** 
	 Flushes buffered bit values to stream.
	*/
	public final void flushBits()
	{
		if (bitPosition == 0)
		{
			return;
		}

		if (bitPosition != 8)
		{
			// Pads to 7 bits, not 8. The unwritten bit is already 0, and reaching 8 would make the
			// nested writeUBits flush this byte itself, so the write below would add an extra zero
			// byte.
			writeUBits((int)0, 8 - bitPosition - 1, false);
		}
		stream.writeByte((byte)currentByte);
		currentByte = 0;
		bitPosition = 0;
	}

	private void alignIfFull(boolean flag)
	{
		// && binds tighter than ||: flushes when asked and bits are pending, or whenever the byte
		// is full.
		if (flag && bitPosition != 0 || bitPosition == 8)
		{
			flushBits();
		}
	}

	/** 
	 Saves ASCII-coded string to stream.
	 
	 @param value Value to save.
	*/
	public final void writeString(String value)
	{
		// ASCII bytes followed by a zero terminator.
		byte[] bytes = Encoding.getAscii().getBytes(value);
		stream.writeBytes(bytes);
		stream.writeByte((byte)0);
	}

	/** 
	 Saves RGB value to stream.
	*/
	public final void writeRgb(Color2 color)
	{
		stream.writeByte((byte)color.getR());
		stream.writeByte((byte)color.getG());
		stream.writeByte((byte)color.getB());
	}

	/** 
	 Writes rectangle to stream.
	 
	 @param xMin Minimal X coordinate.
	 @param xMax Maximal X coordinate.
	 @param yMin Minimal Y coordinate.
	 @param yMax Maximal Y coordinate.
	*/
	public final void writeRect(int xMin, int xMax, int yMin, int yMax)
	{
		int[] intValue = new int[] { xMin, xMax, yMin, yMax };
		int length = computeBitCount(intValue);
		// The bit count field is 5 bits wide, so each value must fit in 31 bits including its
		// sign. The final flush ends the record byte-aligned.
		writeUBits((int)length, 5, false);
		writeSignedBits(xMin, length, false);
		writeSignedBits(xMax, length, false);
		writeSignedBits(yMin, length, false);
		writeSignedBits(yMax, length, true);
	}

	/** 
	 Saves matrix value to stream.
	 
	 @param matrix Matrix to save.
	*/
	public final void writeMatrix(Matrix matrix)
	{
		// Scale and skew are written only when they differ from identity (1 and 0); a flag bit
		// precedes each.
		boolean hasScale = matrix.getScaleX() != 1f || matrix.getScaleY() != 1f;
		boolean hasRotate = matrix.getShearX() != 0f || matrix.getShearY() != 0f;

		writeBit(hasScale, false);

		if (hasScale)
		{
			writeFloatBits(matrix.getScaleX(), matrix.getScaleY());
		}

		writeBit(hasRotate, false);

		if (hasRotate)
		{
			writeFloatBits(matrix.getShearX(), matrix.getShearY());
		}

		int translateX = DataUtil.toScaledInt(matrix.getTranslateX());
		int translateY = DataUtil.toScaledInt(matrix.getTranslateY());
		int[] intValue = new int[] { translateX, translateY };
		int nBits = computeBitCount(intValue);

		writeUBits((int)nBits, 5, false);
		writeSignedBits(translateX, nBits, false);
		writeSignedBits(translateY, nBits, true);
	}

	private void writeFloatBits(float x, float y)
	{
		// Negative inputs are lowered by 1 to offset writeFixed. For example, -1.5 becomes -2.5
		// and is shifted to 2^31 - 2.5. Its integer part 2^31 - 3 minus Integer.MAX_VALUE gives
		// -2, the fraction 0.5 gives 32768, and -2 + 0.5 is -1.5.
		x = x < 0.0f ? x - 1.0f : x;
		y = y < 0.0f ? y - 1.0f : y;
		int xBits = TypeChecks.toFixedInt(x, 13);
		int yBits = TypeChecks.toFixedInt(y, 13);
		// 16 fraction bits plus the signed integer width; both values share one length.
		int length = 16 + computeBitCount(new int[]{ xBits, yBits });
		writeUBits((int)length, 5, false);
		writeFixed(x, length, false);
		writeFixed(y, length, false);
	}

	/** 
	 Writes tag header to stream.
	 
	 @param type Tag type.
	 @param length Length to write.
	*/
	public final void writeTagHeader(int type, int length)
	{
		int typeAndLength = 0;
		// Long tag form: the type sits in the upper 10 bits and 63 in the low 6, which signals
		// that a 32-bit length follows.
		typeAndLength |= type << 6;
		typeAndLength |= 63;
		writeUShort((int)typeAndLength);
		writeInt(length);
	}

	/** 
	 Computes bits needed to save values.
	 
	 @param values Values to compute.
	 @return Bits count.
	*/
	public static int computeBitCount(int[] values)
	{
		if (values.length == 0)
		{
			return 0;
		}

		long[] longValues = new long[values.length];
		for (int i = 0; i < values.length; i++)
		{
			// Integer.MIN_VALUE, whose magnitude has no int form, counts as 0.
			longValues[i] = values[i] == Integer.MIN_VALUE ? 0 : MathHelper.abs(values[i]) & 0xffffffffL;
		}
		// Adds the sign bit. A largest magnitude of 5 (binary 101) needs 3 bits, so 4 is returned;
		// all zeros give 2.
		return computeBitCountLong(longValues) + 1;
	}

	/** 
	 Computes bits needed to save the largest of the values.
	 
	 @param values Values to compute.
	 @return Bits count.
	*/
	public static int computeBitCountLong(long[] values)
	{
		// Requires a non-empty array; values compare as unsigned 32-bit numbers.
		long max = values[0];
		for (int i = 0; i < values.length; i++)
		{
			max = MathHelper.maxUnsigned(max, values[i]);
		}
		return ((max & 0xffffffffL) == 0 ? 0 : TypeChecks.toFixedInt((Double)(MathHelper.logBase(max & 0xffffffffL, 2.0)), 14)) + 1;
	}

	/** 
	 Writes RGBA value.
	 
	 @param color Color to write.
	*/
	public final void writeRgba(Color2 color)
	{
		writeRgb(color);
		stream.writeByte((byte)color.getA());
	}

	/** 
	 Gets wrapped stream.
	*/
	public final EscherOutputStream getStream()
	{
		return stream;
	}
}
