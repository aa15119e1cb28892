package com.aspose.imaging.fileformats.emf.emfplus.records;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.emfstate2.Sized;

/**
 * Represents base EMF+ record.
 */
public class EmfPlusRecord extends MetaObject implements Sized
{
	/**
	 * Type of the EMF+ record
	 */
	private short type;
	/**
	 * Flags of the EMF+ record
	 */
	private short flags;
	/**
	 * Size of the EMF+ record
	 */
	private int size;
	/**
	 * Size of the EMF+ record data array in bytes
	 */
	private int dataSize;

	public EmfPlusRecord()
	{
	}

	/**
	 * Copies through the getters, so a subclass of source supplies its computed sizes, not the
	 * stored fields.
	 */
	public EmfPlusRecord(EmfPlusRecord source)
	{
		this();
		this.type = source.type;
		this.flags = source.getFlags();
		this.size = source.getSize();
		this.dataSize = source.getDataSize();
	}

	/**
	 * Gets the type of the EMFPlus record
	 *
	 * @return Type of the EMFPlus record
	 */
	public short getType()
	{
		return this.type;
	}

	public void setType(short value)
	{
		this.type = value;
	}

	/**
	 * Gets the flags of the EMFPlus record. The appropriate mask to an individual flag value. After that, the result of bitwise operation can be compared with BlockTypeFlag value.
	 *
	 * @return Flags of the EMFPlus record
	 */
	public short getFlags()
	{
		return flags;
	}

	public void setFlags(short value)
	{
		this.flags = value;
	}

	/**
	 * Gets the size of the EMFPlus record
	 *
	 * @return Size of the EMFPlus record
	 */
	@Override
	public int getSize()
	{
		return this.size;
	}

	@Override
	public void setSize(int value)
	{
		this.size = value;
	}

	/**
	 * Gets the size of the EMFPlus record data
	 *
	 * @return Size of the EMFPlus record data
	 */
	public int getDataSize()
	{
		return this.dataSize;
	}

	public void setDataSize(int value)
	{
		this.dataSize = value;
	}

	public byte getLowFlags()
	{
		// Same byte as getObjectIdFlags.
		return (byte)(flags & 0x00FF);
	}

	public void setLowFlags(byte value)
	{
		this.flags &= ~0x00FF;
		// The 0x00FF mask stops a negative byte from sign-extending into the high byte. (byte)0x80
		// becomes 0x0080, not 0xFF80.
		this.flags |= value & 0x00FF;
	}

	public byte getHighFlags()
	{
		// The short is sign-extended to int, but the 0xFF00 mask clears the extra bits. Flags
		// 0x8001 gives 0x80, which is -128 as a byte.
		return (byte)((flags & 0xFF00) >> 8);
	}

	public void setHighFlags(byte value)
	{
		this.flags &= 0x00FF;
		this.flags |= (short)((value & 0x00FF) << 8);
	}

	public boolean isFlagSet(int index)
	{
		int mask;
		boolean result = false;

		mask = 1 << index;
		// Index 15 gives mask 0x8000. A negative short, sign-extended, still has that bit, so bit
		// 15 tests correctly.
		if ((flags & mask) == mask)
		{
			result = true;
		}
		return result;
	}

	public byte getObjectIdFlags()
	{
		return (byte)(this.flags & 0x00FF);
	}

	public void setFlag(int index, boolean value)
	{
		int mask;
		int newFlags;

		mask = 1 << index;
		newFlags = getFlags();
		if (value)
			newFlags |= mask;

		else
			newFlags &= ~mask;

		// The cast keeps only the low 16 bits, so indices 16 and above leave flags unchanged.
		this.flags = (short)newFlags;
	}

	public void setObjectIdFlags(byte value)
	{
		this.flags &= ~0x00FF;
		this.flags |= value & 0x00FF;
	}
}
