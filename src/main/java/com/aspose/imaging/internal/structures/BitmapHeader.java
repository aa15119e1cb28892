/*
 * Reads and writes a fixed block of twelve 16-bit fields, 24 bytes in all. The fields are a
 * leading size followed by eleven fields kept in members. read and write walk them in the same
 * order, so a header read and written back keeps its field bits.
 */
package com.aspose.imaging.internal.structures;

import com.aspose.imaging.internal.binary.BinaryConverter;

public final class BitmapHeader
{
	int left;
	int top;
	int right;
	int bottom;
	int xResolution;
	int yResolution;
	int colorCount;
	short flags;
	short reserved;
	short format;
	short version;

	public int read(byte[] data, int offset)
	{
		// The leading size is returned rather than stored, so the caller can skip any bytes a
		// longer header declares beyond the 24 parsed here.
		int size = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.left = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.top = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.right = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.bottom = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.xResolution = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.yResolution = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.colorCount = BinaryConverter.readUInt16(data, offset);
		offset += 2;
		this.flags = BinaryConverter.readInt16(data, offset);
		offset += 2;
		this.reserved = BinaryConverter.readInt16(data, offset);
		offset += 2;
		this.format = BinaryConverter.readInt16(data, offset);
		offset += 2;
		this.version = BinaryConverter.readInt16(data, offset);
		offset += 2;
		
		// A declared size below 24 is raised to 24, so a caller advancing by the result always
		// moves past the fields just read. Example: a declared 10 returns 24, and 40 returns 40.
		if (size < 0x18)
			size = 0x18;

		return size;
	}
	
	/**
	 * Constant, matching the 24 bytes write emits whatever size read returned.
	 */
	public int getSize()
	{
		return 0x18;
	}

	public int write(byte[] buf, int offset)
	{
		// Always writes 0x18 as the size, so bytes beyond 24 that a longer header declared are not
		// reproduced.
		BinaryConverter.writeInt16(buf, offset, (short)0x18);
		offset += 2;
		// The short cast keeps the low 16 bits, so values read unsigned round-trip. Example: 65535
		// becomes (short) -1, which is written as 0xFFFF again.
		BinaryConverter.writeInt16(buf, offset, (short)this.left);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.top);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.right);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.bottom);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.xResolution);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.yResolution);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, (short)this.colorCount);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, this.flags);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, this.reserved);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, this.format);
		offset += 2;
		BinaryConverter.writeInt16(buf, offset, this.version);
		offset += 2;
		return offset;
	}
}
