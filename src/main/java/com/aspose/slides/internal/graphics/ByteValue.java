package com.aspose.slides.internal.graphics;

/**
 Represents a 8-bit value (byte) related to the graphics.
 
*/
public class ByteValue extends PropertyBase
{
	/** 
	 Initializes a new instance of the {@link ByteValue} class.
	 
	*/
	public ByteValue()
	{
		setType((short)16436);
	}

	/**
	 * Builds the property around a header that has already been read, so the type is not set here
	 * and comes from the header instead.
	 */
	public ByteValue(RecordHeader header)
	{
		super(header);
	}

	/** 
	 Gets the 8-bit value (byte).
	 
	*/
	public final byte getByteValue()
	{
		return getValue();
	}
	/** 
	 Sets the 8-bit value (byte).
	 
	*/
	public final void setByteValue(byte value)
	{
		setValue(value);
	}

	/** 
	 Gets the flags byte.
	 
	*/
	public final byte readByte()
	{
		return getFlagsByte();
	}

	/**
	 * Stores the value in the flags byte, the same byte readByte returns, not the separate value.
	 */
	public final void writeByte(byte value)
	{
		setFlagsByteValue(value);
	}

	/**
	 * Reports no payload bytes beyond the header, so the value is not counted in the size.
	 */
	@Override
	public int getSize()
	{
		return 0;
	}
}
