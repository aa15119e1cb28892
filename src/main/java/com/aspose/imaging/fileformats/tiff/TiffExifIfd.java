package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.internal.lists.IndexList;

/**
 Represents a TIFF element that is pointer to EXIF IFD.
 */
public class TiffExifIfd
{
	/**
	 * This list holds at most one offset. setOffset replaces item 0 instead of adding another.
	 */
	private final IndexList offsets = new IndexList();

	/**
	 Create an empty value.
	 */
	public TiffExifIfd()
	{
	}

	/**
	 Create a value with given offset.

	 @param offset A new item's offset.
	 */
	public TiffExifIfd(long offset)
	{
		this.offsets.addItem(offset);
	}

	/**
	 Gets an indicator of existing of value.

	 @return boolean
	 */
	public boolean hasValue()
	{
		return this.offsets.size() > 0;
	}

	/**
	 Gets an offset.

	 @return long
	 */
	public long getOffset()
	{
		if (!this.hasValue())
		{
			// An empty instance has no offset, so reading it is an error rather than returning 0.
			throw new TiffImageException("There is no pointer to EXIF IFD.");
		}

		return this.offsets.get_Item(0);
	}

	/**
	 Sets an offset.
	 */
	public void setOffset(long value)
	{
		if (!this.hasValue())
		{
			this.offsets.addItem(value);
		}
		else
		{
			this.offsets.set_Item(0, value);
		}
	}
}
