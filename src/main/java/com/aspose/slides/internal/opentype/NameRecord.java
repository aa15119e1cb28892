/*
 * Holds the identifiers of one OpenType name table record together with its raw value bytes, which
 * are supplied later through setValue. Records sort by platform, then encoding, then language,
 * then name id.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.ms.System.CompareUtil;

public class NameRecord implements Comparable
{
	private int platformId;
	private int encodingId;
	private int languageId;
	private int nameId;
	private int length;
	private int offset;
	private byte[] value;

	/**
	 * value stays null until setValue is called.
	 */
	public NameRecord(int platformId, int encodingId, int languageId, int nameId, int length, int offset)
	{
		setPlatformId(platformId);
		setEncodingId(encodingId);
		setLanguageId(languageId);
		setNameId(nameId);
		setLength(length);
		setOffset(offset);
	}

	public final int getPlatformId()
	{
		return platformId;
	}
	private void setPlatformId(int value)
	{
		platformId = value;
	}

	public final int getEncodingId()
	{
		return encodingId;
	}
	private void setEncodingId(int value)
	{
		encodingId = value;
	}

	public final int getLanguageId()
	{
		return languageId;
	}
	private void setLanguageId(int value)
	{
		languageId = value;
	}

	public final int getNameId()
	{
		return nameId;
	}
	private void setNameId(int value)
	{
		nameId = value;
	}

	public final int getLength()
	{
		return length;
	}
	private void setLength(int value)
	{
		length = value;
	}

	public final int getOffset()
	{
		return offset;
	}
	private void setOffset(int value)
	{
		offset = value;
	}
	public final byte[] getValue()
	{
		return value;
	}
	public final void setValue(byte[] value)
	{
		this.value = value;
	}

	/**
	 * The first field that differs decides the order. Equality is tested on the low 16 bits while
	 * the order uses the full int, so values differing only above bit 15 compare as equal.
	 */
	public final int compare(NameRecord other)
	{
		if ((getPlatformId() & 0xFFFF) != (other.getPlatformId() & 0xFFFF))
		{
			return CompareUtil.compare(getPlatformId(), other.getPlatformId());
		}

		if ((getEncodingId() & 0xFFFF) != (other.getEncodingId() & 0xFFFF))
		{
			return CompareUtil.compare(getEncodingId(), other.getEncodingId());
		}

		if ((getLanguageId() & 0xFFFF) != (other.getLanguageId() & 0xFFFF))
		{
			return CompareUtil.compare(getLanguageId(), other.getLanguageId());
		}

		if ((getNameId() & 0xFFFF) != (other.getNameId() & 0xFFFF))
		{
			return CompareUtil.compare(getNameId(), other.getNameId());
		}

		return 0;
	}

	@Override
	public int compareTo(Object o)
	{
		// The cast throws ClassCastException when o is not a NameRecord.
		return compare((NameRecord)o);
	}
}
