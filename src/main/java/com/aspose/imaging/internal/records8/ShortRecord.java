package com.aspose.imaging.internal.records8;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.errors2.ImageException2;

import java.io.IOException;

/**
 * Payload is one 16-bit value.
 */
public abstract class ShortRecord extends Record
{
    protected short value;

	/**
	 * Initializes a new instance of the ShortRecord class.
	 */
	protected ShortRecord()
	{
	}

	/**
	 * Initializes a new instance of the ShortRecord class.
	 * 
	 * @param value
	 *            Value to be stored in the record.
	 */
	protected ShortRecord(int value)
	{
		super();
		this.value = (short) value;
	}

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		value = BinaryConverter.readShort(buffer, startPos);
	}

	@Override
	public int getType()
	{
		return 0;
	}

	@Override
	public void applyIndexes(int[] objectIndexes)
	{
		// Remaps the stored value through the index table when it falls inside the table's range.
		value = mapIndex(objectIndexes, value);
	}

	@Override
	public int getPayloadSize()
	{
		return 2;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		BinaryConverter.writeShort(buffer, startPos, value);
		return startPos + 2;
	}

	/**
	 * Gets the value.
	 * 
	 * @return A short.
	 */
	public short getValue()
	{
		return value;
	}
}
