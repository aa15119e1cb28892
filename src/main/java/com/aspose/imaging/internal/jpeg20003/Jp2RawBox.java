package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Represents a JPEG2000 box holding raw data.
 */
public class Jp2RawBox extends Jp2Box
{
	/**
	 * Type of this box; it becomes the 4-byte type field that Jp2Box.write puts after the length.
	 */
	private int type;

	@Override
	protected int getType()
	{
		return type;
	}

	@Override
	protected void setType(int value)
	{
		this.type = value;
	}

	protected byte[] data;

	@Override
	protected byte[] getData()
	{
		return data;
	}

	/**
	 * Initializes a new instance of the {@link Jp2RawBox} class.
	 *
	 * @param type    The box type identifier.
	 * @param boxData The box data.
	 */
	public Jp2RawBox(int type, byte[] boxData)
	{
		if (boxData == null)
		{
			throw new ArgumentNullException("boxData");
		}

		this.type = type;

		// Copies the caller's array so that later changes to boxData do not alter this box's data.
		this.data = new byte[boxData.length];
		System.arraycopy(boxData, 0, this.data, 0, boxData.length);
	}

	/**
	 * This constructor leaves data null, so subclasses using it must keep their content some other
	 * way.
	 */
	public Jp2RawBox(int type)
	{
		this.type = type;
	}
}
