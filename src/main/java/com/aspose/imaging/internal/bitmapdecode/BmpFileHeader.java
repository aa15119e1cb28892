package com.aspose.imaging.internal.bitmapdecode;

import com.aspose.imaging.internal.enums.CloneableBase;

/**
 Represents bitmap file header structure - the first one in a bitmap file.
 Contains basic information about physical layout and file format type.
 Total file header size is 14 bytes.
 */
public class BmpFileHeader extends CloneableBase
{
	// The file header size, in bytes
	public static final int HEADER_SIZE = 14;

	int signature;
	long fileSize;
	int reserved1;
	int reserved2;

	//  Specifies the offset from the bmp header to the bitmap bits
	long dataOffset;

	private int flags;

	/**
	 * The stored field is an unsigned 32-bit value held in a long, so the getter masks it again to
	 * keep the result in 0 to 4294967295.
	 */
	public long getDataOffset()
	{
		return dataOffset & 0xFFFFFFFFL;
	}

	public void setDataOffset(long value)
	{
		// Only the low 32 bits are kept, so 0x100000036 is stored as 0x36.
		this.dataOffset = value & 0xFFFFFFFFL;
	}

	public int getFlags()
	{
		return this.flags;
	}

	public void setFlags(int value)
	{
		this.flags = value;
	}

	/**
	 * Copies every field, flags included, so the destination compares equal to this header
	 * afterwards.
	 */
	public void copyTo(BmpFileHeader destfh)
	{
		destfh.signature = signature;
		destfh.fileSize = fileSize;
		destfh.reserved1 = reserved1;
		destfh.reserved2 = reserved2;
		destfh.dataOffset = dataOffset;
		destfh.flags = flags;
	}

	/**
	 * Returns a new header; later changes to either one do not affect the other.
	 */
	public BmpFileHeader copy()
	{
		BmpFileHeader destfh = new BmpFileHeader();
		copyTo(destfh);
		return destfh;
	}

	/**
	 * Compares all six fields, so the reserved words and flags matter for equality too.
	 */
	private boolean equalFields(BmpFileHeader objfh)
	{
		return objfh.signature == signature && objfh.fileSize == fileSize
			&& objfh.reserved1 == reserved1 && objfh.reserved2 == reserved2
			&& objfh.dataOffset == dataOffset && objfh.flags == flags;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}

		if (!(other instanceof BmpFileHeader))
		{
			return false;
		}

		return equalFields((BmpFileHeader)other);
	}

	@Override
	public int hashCode()
	{
		return (int)(dataOffset ^ signature ^ fileSize | reserved1 | reserved2 & dataOffset
			^ flags);
	}

	/**
	 * Clone and CloneTo delegate to copy and copyTo, so both copy the same set of fields.
	 */
	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((BmpFileHeader)obj);
	}
}
