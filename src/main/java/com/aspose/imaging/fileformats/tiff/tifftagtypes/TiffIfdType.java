/*
 * Stores a TIFF IFD tag as unsigned 32-bit values held in Java longs, each taking 4 bytes in the
 * file. A single value is read and written inside the directory entry. Two or more values go to a
 * separate offset, following the size rule in TiffCommonArrayType. The class mirrors TiffLongType
 * except for the tag type and the masking of the offset it reads.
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

public final class TiffIfdType extends TiffCommonArrayType
{
	private long[] values;

	public TiffIfdType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values.
	 * 
	 * @return Unsigned 32-bit integer tiff data values.
	*/
	public long[] getValues()
	{
		return values;
	}

	/**
	 * Sets the values.
	 * @param value Unsigned 32-bit integer tiff values.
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
	 * @return Returns the IFD tag type.
	*/
	@Override
	public int getTagType()
	{
		return 13;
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

		// A null array counts as 0. With one value the entry already holds it, so only 2 or more
		// values are written here; for example, 3 values report 12 bytes.
		long count = values != null ? values.length : 0;

		if (count > 1)
		{
			dataStream.writeULongArray(values);
			written = count * 4L;
		}

		return written;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		if (count == 1)
		{
			// With a count of 1, tagValue is the position of the value itself.
			values = reader.readULongArray(tagValue, 1);
		}
		else
		{
			// Masks to the low 32 bits so the offset is treated as unsigned.
			long dataOffset = reader.readULong(tagValue) & 0xffffffffL;

			// If count * 4 bytes from that offset would pass the stream end, values stays
			// unchanged.
			if (((dataOffset + (count * 4)) <= reader.getLength()))
			{
				values = reader.readULongArray(dataOffset, count);
			}
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffIfdType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffIfdType)destination).values = ArrayUtils2.cloneArray(values);
		super.copyInstanceData(destination);
	}

	@Override
	protected void writeTagValue(TiffStreamWriter writer)
	{
		writer.writeULongArray(values);
		// Inline padding: one value fills the 4-byte field exactly, and an empty array writes 4
		// zero bytes.
		writer.write(new byte[4 - (values.length * 4)]);
	}
}
