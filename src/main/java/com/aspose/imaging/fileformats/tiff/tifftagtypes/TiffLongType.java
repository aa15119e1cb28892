/*
 * Stores a TIFF LONG tag as unsigned 32-bit values held in Java longs, 4 bytes each in the file.
 * One value lives inside the directory entry and is read and written there. More values are stored
 * at an offset and written by writeAdditionalData, which matches the size rule of
 * TiffCommonArrayType. An offset that would run past the stream end leaves the values unchanged.
 */
package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArrayUtils2;

public final class TiffLongType extends TiffCommonArrayType
{
	private long[] values;

	public TiffLongType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values.
	 *
	 * @return Values as array of long.
	*/
	public long[] getValues()
	{
		return values;
	}

	/**
	 * Sets the values.
	 *
	 * @param value Values as array of long.
	*/
	public void setValues(long[] value)
	{
		values = value;
	}

	@Override
	public ArrayFactory getValuesContainer()
	{
		return ArrayFactory.fromArray(getValues());
	}

	@Override
	public long getElementSize()
	{
		return 4;
	}

	/**
	 * Gets the type of the tag.
	 *
	 * @return Returns the LONG tag type.
	*/
	@Override
	public int getTagType()
	{
		return 4;
	}

	/**
	 * Gets the object representing the data stored.
	 * 
	 * @return The values stored.
	*/
	@Override
	public Object getValue()
	{
		return values;
	}

	@Override
	public void setValue(Object value)
	{
		if ((value != null) && !(ValueConverter.isInstance(value, long[].class)))
		{
			throw new ArgumentException("Only uint array is supported.");
		}

		values = ValueConverter.as(value, long[].class);
	}

	@Override
	public long writeAdditionalData(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		long written = 0;

		// A null array counts as 0. Only 2 or more values are written here, since a single value
		// was written inline; 2 values report 8 bytes.
		long count = values != null ? values.length : 0;

		if (count > 1)
		{
			dataStream.writeULongArray(values);
			written = count * 4;
		}

		return written;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		if (count == 1)
		{
			// A single value sits in the entry itself, so tagValue is its position rather than an
			// offset.
			values = reader.readULongArray(tagValue, 1);
		}
		else
		{
			long dataOffset = reader.readULong(tagValue);

			// Guards against reading past the stream end: a count of 4 from offset 100 needs a
			// length of at least 116, otherwise values is left as it is.
			if (((dataOffset + (count * 4)) <= reader.getLength()))
			{
				values = reader.readULongArray(dataOffset, count);
			}
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffLongType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffLongType)destination).values = ArrayUtils2.cloneArray(values);
		super.copyInstanceData(destination);
	}

	@Override
	protected void writeTagValue(TiffStreamWriter writer)
	{
		writer.writeULongArray(values);
		// Pads the inline value to 4 bytes; with one value no padding is written.
		writer.write(new byte[4 - (values.length * 4)]);
	}
}
