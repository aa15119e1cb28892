/*
 * Stores a TIFF double-array tag with 8-byte elements. Even one double exceeds the 4-byte entry
 * field, so reading always follows an offset and non-empty arrays are written through
 * writeAdditionalData. Reading first checks that the data lies within the stream.
 */
package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArrayUtils2;

public final class TiffDoubleType extends TiffCommonArrayType
{
	private double[] values;

	public TiffDoubleType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the values.
	 *
	 * @return Values.
	 */
	public double[] getValues()
	{
		return values;
	}

	/**
	 * Sets the values.
	 *
	 * @param value double tiff values.
	 */
	public void setValues(double[] value)
	{
		values = value;
	}

	@Override
	public ArrayFactory getValuesContainer()
	{
		return ArrayFactory.fromArray(getValues());
	}

	/**
	 * Gets the type of the tag.
	 *
	 * @return Returns the double tag type.
	 */
	@Override
	public int getTagType()
	{
		return 12;
	}

	@Override
	public long getElementSize()
	{
		return 8;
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
		if ((value != null) && !(ValueConverter.isInstance(value, double[].class)))
		{
			throw new ArgumentException("Only double array is supported.");
		}

		values = ValueConverter.as(value, double[].class);
	}

	@Override
	public long writeAdditionalData(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		double[] vals = values;

		// A null or empty array is written as a single 0.0, so at least 8 bytes are written.
		if ((values == null) || (values.length == 0))
		{
			vals = new double[] { 0.0 };
		}

		dataStream.writeDoubleArray(vals);

		// Returns the number of bytes written: 3 doubles report 24.
		return vals.length * 8L;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		// The entry holds an offset here, never inline data.
		long dataOffset = reader.readULong(tagValue);

		// Example: a count of 3 needs 24 bytes from dataOffset; if the stream is shorter, values
		// stays as it was.
		if (((dataOffset + (count * 8)) <= reader.getLength()))
		{
			values = reader.readDoubleArray(dataOffset, count);
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffDoubleType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffDoubleType)destination).values = ArrayUtils2.cloneArray(values);
		super.copyInstanceData(destination);
	}

	@Override
	protected void writeTagValue(TiffStreamWriter writer)
	{
		// Doubles do not fit the 4-byte entry field, so the inline path is not supported.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
