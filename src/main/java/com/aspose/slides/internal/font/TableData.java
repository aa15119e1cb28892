/*
 * Holder for a table's offset, length, format, glyph count, glyph id array and raw bytes; the
 * getters return the stored references as they were set.
 */
package com.aspose.slides.internal.font;

class TableData
{
	private int glyphCount;

	private byte format;

	private int[] glyphIds;

	private byte[] data;

	private long offset;

	public final long getOffset()
	{
		return offset;
	}

	public final void setOffset(long value)
	{
		offset = value;
	}

	private long length;

	public final long getLength()
	{
		return length;
	}

	public final void setLength(long value)
	{
		length = value;
	}

	public final int getGlyphCount()
	{
		return glyphCount;
	}

	public final void setGlyphCount(int value)
	{
		glyphCount = value;
	}

	public final byte getFormat()
	{
		return format;
	}

	public final void setFormat(byte value)
	{
		format = value;
	}

	public final int[] getGlyphIds()
	{
		return glyphIds;
	}

	public final void setGlyphIds(int[] value)
	{
		glyphIds = value;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	// Skips the zero entries after index; lower gets the entry at index minus one,
	// temp the distance to the next non-zero entry.
	public final void getRangeBounds(int index, int[] lower, int[] temp)
	{
		// Example: ids {10, 0, 0, 15} with index 0 and count 4 stop i at 3, giving temp 5 and
		// lower 9.
		int i = index + 1;
		while (i < getGlyphCount() && getGlyphIds()[i] == 0)
		{
			i++;
		}
		temp[0] = getGlyphIds()[i] - getGlyphIds()[index];
		lower[0] = getGlyphIds()[index] - 1;
	}
}
