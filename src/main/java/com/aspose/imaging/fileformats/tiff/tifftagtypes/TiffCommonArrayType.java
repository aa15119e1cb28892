/*
 * Shares the count, size and value-or-offset logic for TIFF array tags. Subclasses supply the
 * element size, the array container and the inline writer.
 */
package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.conversion.ArrayFactory;

public abstract class TiffCommonArrayType extends TiffDataType
{
	/**
	 * Gets the number of values.
	 */
    @Override
	public final long getCount()
	{
		long count = 0;

		if (getValuesContainer() != null)
		{
			count = getValuesContainer().getLength();
		}

		return count;
	}

	/**
	 * Gets the size of the data.
	 */
	@Override
	public final long getDataSize()
	{
		// Example: 2 four-byte values give 8 bytes, which are stored elsewhere; 1 value gives 4,
		// which fits the entry and so reports 0.
		long dataSize = getElementSize() * getCount();

		if (dataSize <= 4)
		{
			dataSize = 0;
		}

		return dataSize;
	}

	public TiffCommonArrayType()
	{
		super();
	}

	protected TiffCommonArrayType(int tagId)
	{
		super(tagId);
	}

	@Override
	protected final void writeTagValueOrOffset(TiffStreamWriter writer, long valueOffset)
	{
		// A non-zero data size means the values live elsewhere, so only the offset goes in the
		// entry. A null container writes a zero value instead.
		if (getDataSize() > 0)
		{
			writer.writeULong(valueOffset);
		}
		else if (getValuesContainer() == null)
		{
			writer.writeSlong(0);
		}
		else
		{
			writeTagValue(writer);
		}
	}

	protected abstract void writeTagValue(TiffStreamWriter writer);

	public abstract long getElementSize();

	public abstract ArrayFactory getValuesContainer();
}
