/*
 * Stores a TIFF float-array tag with 4-byte elements. A single float fits inside the directory
 * entry and is read and written there. Two or more floats are kept at a separate offset, which
 * matches the getDataSize threshold in TiffCommonArrayType. An offset that would run past the
 * stream end leaves the values unchanged.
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

public final class TiffFloatType extends TiffCommonArrayType
{
	private float[] values;

	public TiffFloatType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values.
	 */
	public float[] getValues()
	{
		return values;
	}

	/**
	 * Sets the values.
	 */
	public void setValues(float[] value)
	{
		values = value;
	}

	@Override
	public long getElementSize()
	{
		return 4;
	}

	@Override
	public ArrayFactory getValuesContainer()
	{
		return ArrayFactory.fromArray(getValues());
	}

	/**
	 * Gets the type of the tag (FLOAT).
	 */
	@Override
	public int getTagType()
	{
		return 11;
	}

	@Override
	public Object getValue()
	{
		return values;
	}

	@Override
	public void setValue(Object value)
	{
		if ((value != null) && !(ValueConverter.isInstance(value, float[].class)))
		{
			throw new ArgumentException("Only float array is supported.");
		}

		values = ValueConverter.as(value, float[].class);
	}

	@Override
	public long writeAdditionalData(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		long written = 0;
		long count = values != null ? values.length : 0;

		// One float already went into the entry through writeTagValue, so only arrays of 2 or more
		// are written here. For example, 3 floats report 12 bytes.
		if (count > 1)
		{
			dataStream.writeFloatArray(values);
			written = count * 4;
		}

		return written;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		// With a count of 1, tagValue points at the float itself rather than at an offset.
		if (count == 1)
		{
			values = reader.readFloatArray(tagValue, 1);
		}
		else
		{
			long dataOffset = reader.readULong(tagValue);

			// Example: a count of 5 needs 20 bytes from dataOffset, all within the stream length.
			if (((dataOffset + (count * 4)) <= reader.getLength()))
			{
				values = reader.readFloatArray(dataOffset, count);
			}
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffFloatType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffFloatType)destination).values = ArrayUtils2.cloneArray(values);
		super.copyInstanceData(destination);
	}

	@Override
	protected void writeTagValue(TiffStreamWriter writer)
	{
		writer.writeFloatArray(values);
		// Pads to the 4-byte field: one float needs no padding, and an empty array gets 4 zero
		// bytes.
		writer.write(new byte[4 - (values.length * 4)]);
	}
}
