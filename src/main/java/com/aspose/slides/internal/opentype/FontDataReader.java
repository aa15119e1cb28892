/*
 * Reads big-endian integers, 16.16 fixed-point numbers, one-byte-per-char strings, dates and raw
 * byte runs from an in-memory font byte array. A single cursor is shared by all reads. Each read
 * either starts at an explicit position or, when given null, at the cursor, and leaves the cursor
 * just past the bytes it consumed. Every read first passes through checkOffset, which throws
 * "Wrong offset." if the requested span would run past the end of the data. readFormatValue maps
 * numeric format codes onto these readers, so a caller can read a table field from its type code
 * alone.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable2;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeZoneHelper;

import java.util.TimeZone;

public class FontDataReader
{
	///#region Fields
	private byte[] data;
	/**
	 * Read cursor, kept as an unsigned 32-bit position. Every successful read sets it to the start
	 * of that read plus the number of bytes read.
	 */
	private long offset;
	///#endregion

	///#region Constructors
	public FontDataReader(byte[] fontData)
	{
		this.data = fontData;
		offset = 0;
	}
	///#endregion

	///#region Properties
	public final long getOffset()
	{
		return offset;
	}

	public final long getLength()
	{
		// An array length is never negative, so the mask only widens the int to the unsigned long
		// form that offsets use.
		return data.length & 0xffffffffL;
	}
	///#endregion

	///#region Methods
	public final void seek(long offset)
	{
		// Goes through a zero-length bounds check. Seeking to exactly data.length is accepted, but
		// any later read from there throws.
		this.offset = resolveOffset(new Nullable2<Long>(offset));
	}

	///#region Read values
	public final Object readFormat(int format, long offset)
	{
		return readFormatValue(format, offset, false);
	}

	/**
	 * Each case passes an explicit position, so the cursor is moved there first. Codes without a
	 * case are read as raw bytes whose count comes from TableSize.getSize. arrayRead does not
	 * affect the result.
	 */
	public final Object readFormatValue(int format, long position, boolean arrayRead)
	{
		switch (format)
		{
			case 0:
				return readInt8(new Nullable2<Long>(position));

			case 1:
				return readByte(new Nullable2<Long>(position));

			case 2:
				return readInt16(new Nullable2<Long>(position));

			case 3:
				return readUInt16(new Nullable2<Long>(position));

			case 4:
				return readInt32(new Nullable2<Long>(position));

			case 5:
				return readUInt32(new Nullable2<Long>(position));

			case 6:
				return readFixed(new Nullable2<Long>(position));

			case 9:
				return readDate(new Nullable2<Long>(position));

			case 10:
				return readChar(new Nullable2<Long>(position));

			case 13:
				return readUInt24(new Nullable2<Long>(position));

			default:
				// Same bounds-check, copy and advance pattern as readBytes. For example, a size of
				// 4 at position 10 copies bytes 10 to 13 and leaves the cursor at 14.
				long size = TableSize.getSize(format);

				offset = checkOffset(new Nullable2<Long>(position), size);
				byte[] buffer = new byte[(int)(size & 0xffffffffL)];
				ArrayHolder.copy(ArrayHolder.wrap(data), offset & 0xffffffffL, 
					ArrayHolder.wrap(buffer), 0, size & 0xffffffffL);

				offset = ((offset & 0xffffffffL) + (size & 0xffffffffL)) & 0xffffffffL;
				return buffer;
		}
	}
	///#endregion

	///#region Read raw data
	public final byte[] readBytes(long count)
	{
		return readBytes(count, 0);
	}

	/**
	 * A count of 0 makes the first argument the count and reads at the cursor. readBytes(5)
	 * therefore reads 5 bytes from the cursor, and readBytes(10, 0) reads 10 bytes from the cursor
	 * rather than none at position 10.
	 */
	public final byte[] readBytes(long offset, long count)
	{
		if ((count & 0xffffffffL) == 0)
		{
			count = offset;
			offset = this.offset;
		}

		this.offset = checkOffset(new Nullable2<Long>(offset), count);
		byte[] b = new byte[(int)(count & 0xffffffffL)];
		ArrayHolder.copy(ArrayHolder.wrap(data), this.offset & 0xffffffffL, 
			ArrayHolder.wrap(b), 0, count & 0xffffffffL);

		this.offset = ((this.offset & 0xffffffffL) + (count & 0xffffffffL)) & 0xffffffffL;

		return b;
	}
	///#endregion

	public final byte readByte()
	{
		return readByte(null);
	}

	public final byte readByte(Nullable2<Long> offset)
	{
		this.offset = checkOffset(offset, 1);
		byte n = data[(int)this.offset];
		this.offset = ((this.offset & 0xffffffffL) + 1) & 0xffffffffL;

		return n;
	}

	public final int readUInt16()
	{
		return readUInt16(null);
	}

	/**
	 * Big-endian: bytes 0x12, 0x34 give 0x1234 = 4660.
	 */
	public final int readUInt16(Nullable2<Long> offset)
	{
		this.offset = checkOffset(offset, 2);

		byte firstTwoBytes = data[(int)this.offset];
		byte lastTwoBytes = data[(int)this.offset + 1];

		this.offset = ((this.offset & 0xffffffffL) + 2) & 0xffffffffL;

		return ((((0xff & firstTwoBytes)) << 8) + (0xff & lastTwoBytes)) & 0xffff;
	}

	public final long readUInt24()
	{
		return readUInt24(null);
	}

	public final long readUInt24(Nullable2<Long> offset)
	{
		this.offset = checkOffset(offset, 3);

		byte firstByte = data[(int)this.offset];
		byte secondByte = data[(int)this.offset + 1];
		byte thirdByte = data[(int)this.offset + 2];

		this.offset = ((this.offset & 0xffffffffL) + 3) & 0xffffffffL;

		return ((((0xff & firstByte)) << 16) + 
			(((0xff & secondByte)) << 8) + (0xff & thirdByte)) & 0xffffffffL;
	}

	public final long readUInt32()
	{
		return readUInt32(null);
	}

	/**
	 * If the first byte is 0x80 or more, the int sum becomes negative. The final 0xffffffffL mask
	 * restores the unsigned value, so 0xFF,0x00,0x00,0x01 gives 4278190081.
	 */
	public final long readUInt32(Nullable2<Long> offset)
	{
		this.offset = checkOffset(offset, 4);

		byte firstByte = data[(int)this.offset];
		byte secondByte = data[(int)this.offset + 1];
		byte thirdByte = data[(int)this.offset + 2];
		byte fourthByte = data[(int)this.offset + 3];

		this.offset = ((this.offset & 0xffffffffL) + 4) & 0xffffffffL;

		return ((((0xff & firstByte)) << 24) + 
			(((0xff & secondByte)) << 16) + ((0xff & thirdByte) << 8) + (0xff & fourthByte)) & 0xffffffffL;
	}

	public final byte readInt8(Nullable2<Long> offset)
	{
		return readByte(offset);
	}

	public final short readInt16()
	{
		return readInt16(null);
	}

	/**
	 * The short cast reinterprets the unsigned value as two's complement, so 0xFFFE becomes -2.
	 * readInt32 does the same for 32 bits, so 0xFFFFFFFF becomes -1.
	 */
	public final short readInt16(Nullable2<Long> offset)
	{
		return (short)readUInt16(offset);
	}

	public final int readInt32(Nullable2<Long> offset)
	{
		return (int)readUInt32(offset);
	}

	public final double readFixed()
	{
		return readFixed(null);
	}

	public final double readFixed(Nullable2<Long> offset)
	{
		// 16.16 fixed point: the signed value is divided by 65536 and rounded to five decimals.
		// 0x00018000 = 98304 gives 1.5.
		return MathHelper.round(((double)readInt32(offset) / 65536) * 100000) / 100000;
	}

	public final String readString(long offset, long count)
	{
		this.offset = checkOffset(new Nullable2<Long>(offset), count);
		String buffer = "";

		// Each byte becomes one char through NumericUtil.charFromByte. A count of 0 returns an
		// empty string and leaves the cursor at offset.
		for (int i = 0; i < (count & 0xffffffffL); i++)
		{
			buffer = StringUtil.appendChar(buffer, NumericUtil.charFromByte(data[(int)(((this.offset & 0xffffffffL) + i) & 0xffffffffL)]));
		}

		this.offset = ((this.offset & 0xffffffffL) + (count & 0xffffffffL)) & 0xffffffffL;

		return buffer;
	}

	public final char readChar()
	{
		return readChar(null);
	}

	public final char readChar(Nullable2<Long> offset)
	{
		// Passes the explicit position, or the cursor when offset is null, as the start of a
		// one-char readString.
		return readString(resolveOffset(offset), 1).charAt(0);
	}

	public final DateTime readDate()
	{
		return readDate(null);
	}

	public final DateTime readDate(Nullable2<Long> offset)
	{
		// Checks that the whole 8-byte field fits. The nested readUInt32 starts at offset+4 and
		// reads 4 bytes, so the cursor ends at offset+8.
		this.offset = checkOffset(offset, 8);
		long timeFormatStartDate = -2077545600000L;
		// Only the low 32 bits of the 64-bit date value are used.
		long value = readUInt32(new Nullable2<Long>((this.offset & 0xffffffffL) + 4));
		DateTime dateTime = new DateTime(1970, 1, 1);

		// Seconds are scaled to milliseconds and shifted by the negative constant from the
		// 1970-01-01 base. A stored 0 therefore lands exactly at that constant before 1970.
		// addMilliseconds returns a new value, which cloneTo copies back.
		dateTime.addMilliseconds((value & 0xffffffffL) * 1000 + timeFormatStartDate).cloneTo(dateTime);
		// Adds the default time zone's UTC offset at the computed instant, so the result depends
		// on the machine's zone setting.
		dateTime.addTicks(TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTime.toDate()).getTicks()).cloneTo(dateTime);

		return dateTime;
	}
	///#endregion

	///#region Private methods
	private long resolveOffset(Nullable2<Long> offset)
	{
		return checkOffset(offset, 0);
	}

	private long checkOffset(Nullable2<Long> offset, long length)
	{
		// For an explicit position, the end is position plus length and must not exceed
		// data.length. With 10 bytes, position 8 and length 2 pass, while length 4 throws. The
		// cursor itself is not changed here.
		if (offset != null && offset.hasValue())
		{
			Nullable2<Long> end = (offset.hasValue()
				? new Nullable2<Long>((((Long)offset.copy().getValueOrDefault(long.class)).longValue() & 0xffffffffL) + (length & 0xffffffffL))
				: new Nullable2<Long>()).copy();
			if (end.hasValue() && (((Long)end.getValueOrDefault(long.class)).longValue() & 0xffffffffL) <= data.length)
			{
				return (Long)offset.copy().getValue();
			}

			throw new com.aspose.slides.exceptions.Exception("Wrong offset.");
		}

		// The null case checks the same way from the cursor and returns the cursor unchanged. The
		// caller stores the result.
		if ((((this.offset & 0xffffffffL) + (length & 0xffffffffL)) & 0xffffffffL) <= data.length)
		{
			return this.offset;
		}

		throw new com.aspose.slides.exceptions.Exception("Wrong offset.");
	}
	///#endregion
}
