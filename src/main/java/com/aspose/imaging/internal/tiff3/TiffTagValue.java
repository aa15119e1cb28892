package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.GeometryUtils;
import com.aspose.imaging.internal.codecerrors.CodecFormatException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.NumberFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.tiff.factory.ValueFactoryRegistry;
import com.aspose.imaging.internal.tagvalues.UnknownTagValue;
import com.aspose.imaging.internal.tiffenums.TiffDataTypes;
import com.aspose.imaging.internal.tiffenums.TiffTags;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/// <summary>
/// Base Tiff tag type.
/// </summary>
public abstract class TiffTagValue implements Comparable
{
	private int tag;

	/// <summary>
	/// Initializes a new instance of the <see cref="TiffTagValue"/> class.
	/// </summary>
	/// <param name="tag">The tag.</param>
	protected TiffTagValue(int tag)
	{
		this.tag = tag;
	}

	/// <summary>
	/// Gets the values count.
	/// </summary>
	public abstract long getCount();

	/// <summary>
	/// Gets the tag ID.
	/// </summary>
	public int getTag()
	{
		return this.tag;
	}

	/// <summary>
	/// Gets the tag ID.
	/// </summary>
	public int getUnsignedTag()
	{
		// Tags are read with readUShort, so the result stays within the unsigned 16-bit range.
		return ValueConverter.toInt(this.tag, 8);
	}

	/// <summary>
	/// Gets the type.
	/// </summary>
	public abstract int getType();

	/**
	 * Returns the raw value passed through the alignment helper.
	 * 
	 * @return The aligned value.
	 */
	public long getValueLong()
	{
		// Rounds the raw value up through the alignment helper; use getRawValue for the exact
		// stored value.
		return GeometryUtils.alignToMultipleOfFour(this.getRawValue());
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	public abstract long getRawValue();

	/// <summary>
	/// Gets the value.
	/// </summary>
	public abstract Object getValue();

	/// <summary>
	/// Sets the value.
	/// </summary>
	/// <param name="value">The value.</param>
	public abstract void setValue(Object value);

	/// <summary>
	/// Gets a value indicating whether this instance has values.
	/// </summary>
	public boolean hasValues()
	{
		// Count is treated as unsigned, so a stored value with the high bit set still counts as
		// having values.
		return ValueConverter.toUnsignedInt(this.getCount(), 10) > 0;
	}

	/**
	 * Checks is tag is private
	 * 
	 * @return true when the tag ID is above 32768
	 */
	boolean isPrivateTag()
	{
		// This is a strict comparison, so tag 32768 itself is not private.
		return ValueConverter.toUnsignedShort(this.tag, 8) > 32768;
	}

	/// <summary>
	/// Reads the tag from specified stream.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	public static TiffTagValue read(TiffStreamReader2 dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		TiffStreamReader2 reader = dataStream;
		int tag = reader.readUShort();
		int type = reader.readUShort();
		long count = reader.readUInt();
		// The registry returns null for a type it does not know, and that case is handled below.
		TiffTagValue tiffTagValue = ValueFactoryRegistry.create(type, tag);
		if (tiffTagValue == null)
		{
			// The value offset is read here only for unknown types; known types read it themselves
			// in readValue.
			long valueOffset = reader.readUInt();

			// Create Tag with Unknown Datatype
			tiffTagValue = new UnknownTagValue(dataStream, type, tag, count, valueOffset);
		}

		// Set after construction so that the tag ID read from the stream is the one kept, whatever
		// the factory assigned.
		tiffTagValue.tag = tag;

		// values of unknown tags are not read
		if (!ValueConverter.isInstance2(tiffTagValue, UnknownTagValue.class))
		{
			// Reads from the current stream position, right after the count field, so the order of
			// the reads above must not change.
			tiffTagValue.readValue(dataStream, count);
		}

		return tiffTagValue;
	}

	/**
	 * Compares the current instance with another object of the same type.
	 * 
	 * @return the difference of the unsigned tag IDs
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (!ValueConverter.isInstance2(obj, TiffTagValue.class))
		{
			throw new TagErrorCodeException("Expected TiffDataType type.");
		}

		TiffTagValue dataType = (TiffTagValue)obj;
		int tagOut = ValueConverter.toInt(this.tag, 8);
		int dataTypeTagOut = ValueConverter.toInt(dataType.tag, 8);

		// Both IDs fit in 16 bits, so the subtraction cannot overflow; sorting is ascending by tag
		// ID.
		return tagOut - dataTypeTagOut;
	}

	/// <summary>
	/// Direct duplicate of the value
	/// </summary>
	/// <returns></returns>
	public TiffTagValue duplicate()
	{
		// copy() does not set the tag ID, so it is copied in the next step.
		TiffTagValue value = this.copy();
		this.copyTagTo(value);
		return value;
	}

	/// <summary>
	/// Writes the tag to the specified stream.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	/// <param name="offset">The offset.</param>
	public void writeTo(TiffStreamReader2 dataStream, long offset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{
			dataStream.writeUShort(this.tag);
			dataStream.writeUShort(this.getType());
			dataStream.writeUInt(this.getCount());
			// The entry header is the tag, type and count, written in that order, and the value or
			// offset follows it.
			this.writeValue(dataStream, offset);
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure during the write is rethrown with the data type name and the
			// original message.
			throw new CodecFormatException(
				StringUtils2.concat(new String[] { "Unable to Write values for ",
					com.aspose.imaging.system.Enum.getName(TiffDataTypes.class, this.getType()), " Message : ",
					ex.getMessage() }));
		}
	}

	/// <summary>
	/// Reads the offset.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	public abstract long readOffset(TiffStreamReader2 dataStream);

	/**
	 * ToString override.
	 * 
	 * @return String representation of TiffTagValue.
	 */
	@Override
	public String toString()
	{
		String value = null;
		Object valueObj = this.getValue();
		if (ValueConverter.isInstance2(valueObj, ArrayFactory.class))
		{
			TextBuilder builder = new TextBuilder();
			builder.append('{');
			ArrayFactory array = ValueConverter.tryCast(valueObj, ArrayFactory.class);
			for (int i = 0; i < array.getLength(); i++)
			{
				// A separator follows every element but the last, and the closing brace follows
				// only the last, so an empty array gives just "{".
				if (i < array.getLength() - 1)
				{
					builder.appendFormat("{0}, ", new Object[] { array.getValue(i) });
				}
				else
				{
					builder.append(array.getValue(i));
					builder.append('}');
				}
			}

			value = builder.toString();
		}
		else if (this.getValue() != null)
		{
			value = this.getValue().toString();
		}

		return StringUtils2.concat(new String[] { "Tag: ",
			com.aspose.imaging.system.Enum.getName(TiffTags.class, this.getUnsignedTag()), " Type: ",
			com.aspose.imaging.system.Enum.getName(TiffDataTypes.class, this.getType()), " Count: ",
			NumberFormatter.format(this.getCount()), " Value: ",
			value });
	}

	/// <summary>
	/// Reads the value.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	/// <param name="count">The count.</param>
	protected abstract void readValue(TiffStreamReader2 dataStream, long count);

	/// <summary>
	/// Writes the value.
	/// </summary>
	/// <param name="dataStream">The stream.</param>
	/// <param name="offset">The offset.</param>
	protected abstract void writeValue(TiffStreamReader2 dataStream, long offset);

	/**
	 * Copies tag to the target tag object
	 * 
	 * @param value Target value
	 */
	protected void copyTagTo(TiffTagValue value)
	{
		value.tag = this.tag;
	}

	/**
	 * Creates clone of tag without copying tag id
	 * 
	 * @return TiffTagValue clone
	 */
	protected abstract TiffTagValue copy();
}
