/*
 * Wraps an existing DataSizeRecord, copying its data size, and adds start and end offsets plus an
 * array of Entry objects to equality and hashing.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.entries.Entry;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExt;

public class ExtendedDataSizeRecord extends DataSizeRecord
{
	public ExtendedDataSizeRecord(DataSizeRecord dataSizeRecord)
	{
		super(dataSizeRecord);
		// After the super constructor copies the source, the data size is set again from it. This
		// makes the new record's data size match the source whatever that constructor copies.
		this.setDataSize(dataSizeRecord.getDataSize());
	}

	private long startOffset;

	public final long getStartOffset()
	{
		return startOffset;
	}

	public final void setStartOffset(long value)
	{
		startOffset = value;
	}
	private long endOffset;

	public final long getEndOffset()
	{
		return endOffset;
	}

	public final void setEndOffset(long value)
	{
		endOffset = value;
	}
	private Entry[] entries;

	/**
	 * The entries array is compared through DrawingHelper.equalsObjects. hashCode instead uses the
	 * value ArrayHolder.getObjectId returns for the array, and a null array adds 0.
	 */
	protected final boolean equalsExtended(ExtendedDataSizeRecord record)
	{
		return super.equalsRecord(record)
			&& startOffset == record.startOffset
			&& endOffset == record.endOffset
			&& DrawingHelper.equalsObjects(entries, record.entries);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (ObjectExt.getType(obj) != ObjectExt.getType(this))
		{
			return false;
		}

		return equalsExtended((ExtendedDataSizeRecord)obj);
	}

	@Override
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = (hashCode * 397) ^ (int)startOffset;
		hashCode = (hashCode * 397) ^ (int)endOffset;
		hashCode = (hashCode * 397) ^ (entries != null ? ArrayHolder.getObjectId(entries).hashCode() : 0);
		return hashCode;
	}
}
