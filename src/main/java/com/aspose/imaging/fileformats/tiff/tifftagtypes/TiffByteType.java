/*
 * Stores a TIFF byte-array tag with one byte per element, on top of the shared count and size
 * logic in TiffCommonArrayType. Up to 4 bytes are read and written inside the directory entry and
 * padded with zeros. Longer arrays are read from, and written to, a separate location referenced
 * by an offset.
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

public final class TiffByteType extends TiffCommonArrayType
{
	private byte[] values;

	public TiffByteType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values.
	 */
	public byte[] getValues()
	{
		return values;
	}

	/**
	 * Sets the values.
	 */
	public void setValues(byte[] value)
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
		return 1;
	}

	/**
	 * Gets the type of the tag (BYTE).
	 */
	@Override
	public int getTagType()
	{
		return 1;
	}

	@Override
	public Object getValue()
	{
		return values;
	}

	@Override
	public void setValue(Object value)
	{
		if ((value != null) && !(ValueConverter.isInstance(value, byte[].class)))
		{
			throw new ArgumentException("Only byte array is supported.");
		}

		values = ValueConverter.as(value, byte[].class);
	}

	@Override
	public long writeAdditionalData(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		long written = 0;

		// A null array counts as 0 and writes nothing. Only arrays longer than 4 bytes, which did
		// not fit in the entry, are written here.
		long count = values != null ? values.length : 0;

		if (count > 4)
		{
			dataStream.write(values);
			written = count;
		}

		return written;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		// For 4 or fewer bytes, tagValue is the position of the inline value itself, so exactly
		// count bytes are read from it.
		if (count <= 4)
		{
			this.values = reader.readBytes(tagValue, count);
		}
		else
		{
			long dataOffset = reader.readULong(tagValue);

			// Data that would run past the stream end leaves values unchanged instead of being
			// read.
			if (((dataOffset + count) <= reader.getLength()))
			{
				this.values = reader.readBytes(dataOffset, count);
			}
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffByteType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffByteType)destination).values = ArrayUtils2.cloneArray(values);
		super.copyInstanceData(destination);
	}

	@Override
	protected void writeTagValue(TiffStreamWriter writer)
	{
		writer.write(values);
		// Pads the inline value to the 4-byte field: 3 bytes get 1 zero byte, and 0 bytes get 4.
		writer.write(new byte[4 - values.length]);
	}
}
