/*
 * Holds a record that pairs a rectangle header with a count and an array of points, and gives it
 * value equality on top of the base record's fields. Two instances are equal only when their
 * runtime classes match, the base fields compare equal and header, count and entries all match,
 * and hashCode mixes the same fields so that equal objects hash alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.Point;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class ClassEntryArray extends ArrayRecordBase
{
	public final IntRectangle getHeader()
	{
		return header;
	}

	private IntRectangle header;
	public final void setHeader(IntRectangle value)
	{
		header = value;
	}

	/**
	 * The count is kept apart from the entries array, and no setter here checks that it matches
	 * entries.length.
	 */
	public final long getCount()
	{
		return count;
	}

	private long count;
	public final void setCount(long value)
	{
		count = value;
	}

	public final Point[] getEntries()
	{
		return entries;
	}

	private Point[] entries;
	/**
	 * The array is stored as given, so later edits by the caller change this record's equality and
	 * hash.
	 */
	public final void setEntries(Point[] value)
	{
		entries = value;
	}

	public ClassEntryArray(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsClassEntryArray(ClassEntryArray other)
	{
		return super.fieldsEqual(other) && ObjectHelper.equals(this.header, other.header) && this.count == other.count && DrawingHelper.equalsObjects(this.entries, other.entries);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ ((header != null) ? header.hashCode() : 0);
		// Only the low 32 bits of count reach the hash, so counts that differ above bit 31 collide
		// here while equals still tells them apart.
		hashCode = (hashCode * 397) ^ (int)count;
		hashCode = (hashCode * 397) ^ ((entries != null) ? ArrayHolder.wrap(entries).hashCode() : 0);
		return hashCode;
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsClassEntryArray((ClassEntryArray)obj);
	}

}
