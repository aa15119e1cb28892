package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageSaveException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.enums.TiffDataTypes;
import com.aspose.imaging.fileformats.tiff.enums.TiffTags;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.fileformats.tiff.instancefactory.TiffTagFactory;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUnknownType;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.internal.tifftags.MakerNoteType;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.UInt16;
import com.aspose.imaging.internal.conversion.UInt32;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.convert.ArrayUtils2;
import com.aspose.imaging.internal.tiffheader.TiffDataProbe;
import com.aspose.imaging.system.Enum;

/**
 * Base class for providing tag value access.
 */
abstract public class TiffDataType implements Comparable<TiffDataType>
{
	/**
     * Id of data tag (the first two bytes of 12 bytes representing tag)
     */
	private int packedId;

	public TiffDataType()
	{
	}

	protected TiffDataType(int packedId)
	{
		this.packedId = packedId;
	}

	/**
	* Gets the packed tag id.
	*/
    public int getId()
    {
        return this.packedId;
    }

	/**
	 * Gets the Tag code
	 * @return Tag code.
	 */
	public int getTagId()
	{
		// The low 16 bits of packedId are the tag code. Higher bits do not take part in the tag
		// code, the private check or the ordering.
		return this.packedId & 0xFFFF;
	}

	/**
	 * Gets the Tag data type id
	 */
	public abstract int getTagType();

	/**
	 * Number of values in tag
	 * @return Count value
	 */
	public abstract long getCount();

	/**
	 * Data value size in bytes without data alignment
	 * 
	 * @return Size in bytes
	 */
	public abstract long getDataSize();

	/**
	 * Length of data aligned on 4 bytes
	 * 
	 * @return Size in bytes aligned to 4 bytes
	 */
	public long getAlignedDataSize()
	{
		return GeometryUtils.alignToFourBytes(this.getDataSize());
	}

	/**
	 * Accessing wrapped value
	 * 
	 * @return Value as object
	 */
	public abstract Object getValue();

	/**
	 * Setting wrapped value
	 */
	public abstract void setValue(Object value);

	/**
	 * Checks whether the tag holds at least one value.
	 * 
	 * @return Whether data stored in tag is valid
	 */
	public boolean isValid()
	{
		// The count is read as an unsigned 32-bit value, so a tag with a zero count is not valid.
		return (this.getCount() & 0xFFFFFFFFL) > 0L;
	}

	/**
	* Identifies tag as private value
	*/
	public boolean isPrivateTag()
	{
		// Only codes strictly above 0x8000 count as private. 0x8000 itself does not.
		return (this.packedId & 0xFFFF) > 0x8000;
	}
	
	/** 
     Read data type from stream.

     @param stream The stream.
     @param offset The offset of the tag entry in the stream.
     @return The read tag.
    */
	public static TiffDataType readTag(TiffStreamReader stream, long offset)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// packed id
		final int[] ids = stream.readUShortArray(offset, 2);

		// A 12-byte entry holds a 2-byte id, a 2-byte type, a 4-byte count and a 4-byte
		// value-or-offset field. This step skips the id and type.
		offset += 4;

		final int packedId = ids[0];
		final int tagType = ids[1];

		// After this, offset points at the value-or-offset field, which readData and the
		// unknown-tag path both use.
		final long count = stream.readULong(offset); offset += 4;

		final TiffDataType tag;
		try
		{
			tag = TiffTagFactory.createInstance(tagType, packedId);
			// A null from the factory means the type is not recognised. The tag then keeps the raw
			// 4-byte field unparsed.
			if (tag == null)
			{
				final long val = stream.readULong(offset); // value or offset
				final TiffUnknownType unknownTag = new TiffUnknownType(stream, tagType, packedId, count, val);

				return unknownTag;
			}
			else
			{
				// The count is masked so a value above 0x7FFFFFFF is passed on as unsigned.
				tag.readData(stream, offset, count & 0xFFFFFFFFL);
				if(ValueConverter.isInstance2(tag, MakerNoteType.class))
				{
					// For a maker note, the value field is also read as the offset of a nested
					// directory, and that directory's entries are attached to the tag.
					TiffDataType.readIndirectValue((MakerNoteType)((tag instanceof MakerNoteType) ? tag : null), stream, offset);
				}

				return tag;
			}
		}
		catch(RuntimeException e)
		{
			// Runtime failures pass through unchanged. Only checked throwables are wrapped, with
			// the tag type in the message.
			throw e;
		}
		catch (Throwable ex)
		{
			throw new FrameworkException(StringUtils2.concat("InstantiationException for tag type : ", UInt16.format(tagType), ". ", ex.getMessage()), ex);
		}
	}

	protected abstract void readData(TiffStreamReader stream, long offset, long count);

	public int compareTo(TiffDataType typeB)
	{
		if (typeB == null)
		{
			throw new TiffImageException("Expected TiffDataType type.");
		}

		// Both operands lie in 0..65535, so the subtraction cannot overflow. Ordering uses the tag
		// code only, while equals and hashCode use the whole packedId.
		return (this.packedId & 0xFFFF) - (typeB.packedId & 0xFFFF);
	}

	public int hashCode()
	{
		return this.packedId;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof TiffDataType))
		{
			return false;
		}
		final TiffDataType temp = (TiffDataType)obj;
		return this.packedId == temp.packedId;
	}

	/** 
	 Creates a new instance and copies the instance data into it.

	 @return Deep cloned instance.
	*/
	public TiffDataType deepClone()
	{
		// Subclasses supply the empty instance. The base copy carries only packedId, so each
		// subclass copies its own value data.
		final TiffDataType target = createInstance();

		copyInstanceData(target);

		return target;
	}

	/**
	 Creates new instance of current type. This method is for internal use only.

	 @return New instance.
	 */
	protected abstract TiffDataType createInstance();

	public void writeTag(TiffStreamWriter dataStream, long streamOffset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{
			// The write order mirrors the 12-byte entry layout that readTag reads.
			dataStream.writeUShort(this.packedId);
			dataStream.writeUShort(this.getTagType());
			dataStream.writeULong(this.getCount());
			this.writeTagValueOrOffset(dataStream, streamOffset);
		}
		catch (RuntimeException ex)
		{
			// Only the original message is carried into the save exception, together with the data
			// type name.
			throw new ImageSaveException(StringUtils2.concat(
				"Unable to Write values for ", Enum.getName(TiffDataTypes.class, this.getTagType()), " Message : ", ex.getMessage()));
		}
	}

	/** 
	 Writes the tag value, or the offset of the value when it does not fit into the tag entry.

	 @param dataStream The data stream.
	 @param currentPosition offset in file to store data or first 4 bytes to store data in a single operation
	*/
	protected abstract void writeTagValueOrOffset(TiffStreamWriter dataStream, long currentPosition);

	public abstract long writeAdditionalData(TiffStreamWriter stream);

	protected void copyInstanceData(TiffDataType target)
	{
		target.packedId = this.packedId;
	}


	private static void readIndirectValue(MakerNoteType tag, TiffStreamReader stream, long offset)
	{
		// The 4-byte field is masked to an unsigned directory offset.
		final long imageFileDirectoryOffset = stream.readULong(offset) & 0xFFFFFFFFL;

		final TiffDataType[] entries = TiffDataProbe.readDataTypes(stream, imageFileDirectoryOffset);

		tag.setEntries(entries);
	}

	/**
	 Returns string representation of value stored in tag.

	 @return String representation of value stored in tag.
	 */
	@Override
	public String toString()
	{
		String result = StringUtils2.EMPTY;
		final Object val = this.getValue();
		if (val != null)
		{
			// Array values are printed as "{a, b, c}".
			if (val instanceof ArrayFactory)
			{
				final TextBuilder sb = new TextBuilder();
				sb.append('{');
				final ArrayFactory arr = (ArrayFactory)val;
				final int length = arr.length();
				for (int i = 0; i < length; i++)
				{
					if (i < length - 1)
					{
						sb.appendFormat("{0}, ", arr.get(i));
					}
					else
					{
						sb.append(arr.get(i));
						sb.append('}');
					}
				}
				result = sb.toString();
			}
			else if (val.getClass().isArray())
			{
				result = ArrayUtils2.arrayToString(val);
			}
			else if (this.getValue() != null)
			{
				result = val.toString();
			}
		}

		// A tag with code 256, a known type and count 1 prints as "Tag: <name> Type: <type> Count:
		// 1 Value: <value>".
		return StringUtils2.concat(
			"Tag: ",
			Enum.getName(TiffTags.class, this.getTagId()),
			" Type: ",
			TiffDataTypes.toString(TiffDataTypes.class, this.getTagType()),
			" Count: ",
			UInt32.format(this.getCount()),
			" Value: ",
			result);
	}
}
