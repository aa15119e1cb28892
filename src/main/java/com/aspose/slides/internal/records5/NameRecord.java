/*
 * Holds two string parts, each serialized as a 32-bit byte count, then a zero-terminated
 * single-byte string, then optional Unicode text that fills the rest of the count. readFrom uses
 * the count to tell whether Unicode text follows the terminator. writeTo rebuilds the count from
 * the raw string length plus one plus twice the Unicode length. getSize adds the two 4-byte counts
 * to the sizes of both parts.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

public final class NameRecord extends BaseRecord
{
	private long firstByteCount; // FirstByteCount (4 bytes)
	private String firstRaw; // RawFirstString(variable)
	private String firstValue;
	private long secondByteCount; // SecondByteCount (4 bytes)
	private String secondRaw;
	private String secondValue;

	@Override
	public Guid getMonikerClass()
	{
		return MonikerFactory.compositeMarker;
	}

	public NameRecord()
	{
	}

	public final long getFirstSize()
	{
		// Raw length plus one for the terminating zero byte; a null raw string counts as length 0,
		// giving 1.
		return (long)(((long)(firstRaw == null ? 0 : firstRaw.length()) & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
	}

	public final String getFirstValue()
	{
		return firstValue;
	}

	public final String getFirstRaw()
	{
		return firstRaw;
	}

	public final void setFirstRaw(String value)
	{
		firstRaw = value;
	}

	public final String getSecondRaw()
	{
		return secondRaw;
	}

	public final void setSecondRaw(String value)
	{
		secondRaw = value;
	}

	public final String getSecondValue()
	{
		return secondValue;
	}

	public final long getSecondSize()
	{
		return (long)(((long)(secondRaw == null ? 0 : secondRaw.length()) & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
	}

	@Override
	public long getSize()
	{
		// 4 + firstSize + 2 per first-value char + 4 + secondSize + 2 per second-value char. For
		// example, raw "abc" with value "xy" and an empty second part gives 4+4+4+4+1 = 17.
		return ((((4L + (this.getFirstSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
			+ ((firstValue == null ? 0 : firstValue.length() * 2) & 0xFFFFFFFFL) & 0xFFFFFFFFL) + 4L & 0xFFFFFFFFL)
			+ (this.getSecondSize() & 0xFFFFFFFFL) & 0xFFFFFFFFL) + ((secondValue == null ? 0 : secondValue.length() * 2) & 0xFFFFFFFFL)
			& 0xFFFFFFFFL;
	}

	@Override
	public void readFrom(StreamReader2 reader)
	{
		firstByteCount = reader.readUInt32(); // unsigned
		firstRaw = CommonUtils.readCString(reader);

		// Only the bytes beyond the raw string and its terminator belong to the Unicode value. For
		// example, count 8 with raw "abc" leaves 8-3-1 = 4 bytes, which is two chars. When the
		// count is not larger, the field keeps whatever value it already had.
		if ((long)(firstByteCount & 0xFFFFFFFFL) > (long)(firstRaw.length() + 1))
		{
			byte[] firstValueBuffer = reader.readBytes((int)(((long)firstByteCount & 0xFFFFFFFFL) - (long)firstRaw.length() - 1L)); // in bytes
			firstValue = Encoding.getUnicode().getString(firstValueBuffer);
		}

		secondByteCount = reader.readUInt32(); // unsigned
		secondRaw = CommonUtils.readCString(reader);

		if ((long)(secondByteCount & 0xFFFFFFFFL) > (long)(secondRaw.length() + 1))
		{
			byte[] secondValueBuffer = reader.readBytes((int)(((long)secondByteCount & 0xFFFFFFFFL) - (long)secondRaw.length() - 1L));
			secondValue = Encoding.getUnicode().getString(secondValueBuffer);
		}
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		// Same layout readFrom expects: raw "abc" with value "xy" gives a count of 4 + 4 = 8.
		output.writeUInt32(this.getFirstSize() + (StringUtil.isNullOrEmpty(this.getFirstValue()) ? 0 : this.getFirstValue().length() * 2L));
		// Only a non-empty raw string is written, while the terminator below is written either
		// way, so an empty or null raw string emits a single zero byte. Code page 1252 uses one
		// byte per char, keeping the byte count equal to getFirstSize.
		if ((long)(this.getFirstSize() & 0xFFFFFFFFL) > (long)1)
		{
			output.write(Encoding.getEncoding(1252).getBytes(this.getFirstRaw()));
		}

		output.writeByte((byte)0);

		if (!StringUtil.isNullOrEmpty(this.getFirstValue()))
		{
			output.write(Encoding.getUnicode().getBytes(this.getFirstValue()));
		}

		output.writeUInt32(this.getSecondSize() + (StringUtil.isNullOrEmpty(this.getSecondValue()) ? 0 : this.getSecondValue().length() * 2L));
		if ((long)(this.getSecondSize() & 0xFFFFFFFFL) > (long)1)
		{
			output.write(Encoding.getEncoding(1252).getBytes(this.getSecondRaw()));
		}

		output.writeByte((byte)0);

		if (!StringUtil.isNullOrEmpty(this.getSecondValue()))
		{
			output.write(Encoding.getUnicode().getBytes(this.getSecondValue()));
		}
	}

	@Override
	public String getDisplayName()
	{
		// Joins only the raw parts; the Unicode values are left out.
		return StringUtil.format("{0}{1}", this.getFirstRaw(), this.getSecondRaw());
	}
}
