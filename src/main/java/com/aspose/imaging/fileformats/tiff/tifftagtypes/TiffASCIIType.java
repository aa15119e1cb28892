/*
 * Holds a TIFF text tag as a Java string and converts it to and from Latin1 bytes that end in one
 * null byte. Counts include that terminator. Text of up to 4 bytes in total is stored inside the
 * directory entry itself, while longer text is written elsewhere and referenced by an offset.
 * getCount, getDataSize, readData, writeTagValueOrOffset and writeAdditionalData all use the same
 * threshold of 4, so the entry and the extra data agree on where the bytes live.
 */
package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.text.TextEncoding;

public final class TiffASCIIType extends TiffDataType
{
	private String text;

	public TiffASCIIType(int tagId)
	{
		super(tagId);
	}

	/**
	 * Gets the text.
	 */
	public final String getText()
	{
		return text;
	}

	/**
	 * Sets the text.
	 */
	public final void setText(String value)
	{
		text = value;
	}

	/**
	 * Gets the number of Latin1 bytes of the text including the terminating null.
	 */
	@Override
	public long getCount()
	{
		// Starts at 1 for the null terminator, so a null text counts as 1. Example: "Hello" gives
		// 5 + 1 = 6.
		long count = 1;

		if (text != null)
		{
			count += TextEncoding.getEncoding("Latin1").getByteCount(text);
		}

		return count;
	}

	/**
	 * Gets the type of the tag (ASCII).
	 */
	@Override
	public int getTagType()
	{
		return 2;
	}

	/**
	 * Gets the size of the data.
	 */
	@Override
	public long getDataSize()
	{
		long dataSize = getCount();

		// A count of 4 or less fits in the entry, so no extra data is reserved.
		if (dataSize <= 4)
		{
			dataSize = 0;
		}

		return dataSize;
	}

	@Override
	public Object getValue()
	{
		return text;
	}

	@Override
	public void setValue(Object value)
	{
		if ((value != null) && !(value instanceof String))
		{
			throw new ArgumentException("Only string is supported.");
		}

		text = (String)value;
	}

	@Override
	public long writeAdditionalData(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		long written = 0;

		if (getCount() > 4)
		{
			written = writeStringData(dataStream);
		}

		return written;
	}

	@Override
	protected void readData(TiffStreamReader reader, long tagValue, long count)
	{
		byte[] charBuffer = null;

		if (count > 4)
		{
			// Longer text is read from the offset stored in the entry. If it would run past the
			// stream end, nothing is read and text keeps its previous value.
			long charBufferStartOffset = reader.readULong(tagValue);

			if (((charBufferStartOffset + count) <= reader.getLength()))
			{
				charBuffer = reader.readBytes(charBufferStartOffset, count);
			}
		}
		else
		{
			charBuffer = reader.readBytes(tagValue, 4);
		}

		if (charBuffer != null)
		{
			// Drops the terminator: a count of 6 yields 5 characters. A count of 0 gives -1 and
			// leaves text unchanged.
			int length = (int)count - 1;

			if (length >= 0)
			{
				text = TextEncoding.getEncoding("Latin1").getString(charBuffer, 0, length);
			}
		}
	}

	@Override
	protected void writeTagValueOrOffset(TiffStreamWriter writer, long valueOffset)
	{
		if (getCount() > 4)
		{
			writer.writeULong(valueOffset);
		}
		else
		{
			writeStringData(writer);
		}
	}

	@Override
	protected TiffDataType createInstance()
	{
		return new TiffASCIIType(getTagId());
	}

	@Override
	protected void copyInstanceData(TiffDataType destination)
	{
		((TiffASCIIType)destination).text = text;
		super.copyInstanceData(destination);
	}

	private long writeStringData(TiffStreamWriter writer)
	{
		long size = 0;

		if (text != null)
		{
			byte[] arr = TextEncoding.getEncoding("Latin1").getBytes(text);

			writer.write(arr);

			// at least the terminating null, or up to 4 bytes when stored inline
			int padding = MathUtils.max(1, 4 - arr.length);

			writer.write(new byte[padding]);

			size += arr.length + padding;
		}
		else
		{
			writer.write(new byte[4]);
			size = 4;
		}

		return size;
	}
}
