/*
 * Holds one fixed-layout entry record: read fills every field from the stream in a set order,
 * write emits them back in that same order, and getSize reports a constant length. The constructor
 * stamps the header with record type 4081 and version 1, and the remaining members are plain
 * accessors over the stored fields.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class BlipStoreEntry extends BaseRecord2{
	private ColorIndexStruct dimensions;
	private int payloadSize;
	private long offset;
	private int length;
	private short index;
	private int count;
	private byte type;
	private byte attributes;
	private byte compression;
	private byte padding;
	private byte spare;
	private byte checksum;
	private byte extra;
	private byte marker;	

	/**
	 * Leaves dimensions null, so a new entry needs setDimensions before write, which dereferences
	 * it.
	 */
	public BlipStoreEntry() {		
		getHeader().setRecordType(4081);
		getHeader().setVersion((byte) 1);
	}

	@Override
	protected void read(StreamReader2 reader) 
	{
		// The field order here is the wire order, and write repeats it exactly, so reordering
		// either method alone breaks round trips. Unsigned 32-bit values are kept in long fields
		// (offset) or wrapped in ColorIndexStruct.
		dimensions = new ColorIndexStruct(reader.readUInt32());
		payloadSize = reader.readInt32();
		offset = reader.readUInt32();
		length = reader.readInt32();
		index = reader.readInt16();
		count = reader.readUnsignedInt();
		type = reader.readByte();
		attributes = reader.readByte();
		compression = reader.readByte();
		padding = reader.readByte();
		spare = reader.readByte();
		checksum = reader.readByte();
		extra = reader.readByte();
		marker = reader.readByte();
	}

	@Override
	public void write(EscherOutputStream writer)
	{
		// Masking with 0xffffffffL keeps only the low 32 bits of toStruct's value before the
		// unsigned write.
		writer.writeUInt32(dimensions.toStruct() & 0xffffffffL);		
		writer.writeInt32(payloadSize);		
		writer.writeUInt32(offset & 0xffffffffL);		
		writer.writeInt32(length);		
		writer.writeInt16(index);		
		// count has a setter but no getter, and it is converted by CommonUtils.intToUnsigned
		// before the unsigned write.
		writer.writeUnsignedInt(CommonUtils.intToUnsigned(count));		
		writer.writeByte(type);
		writer.writeByte(attributes);
		writer.writeByte(compression);
		writer.writeByte(padding);
		writer.writeByte(spare);
		writer.writeByte(checksum);
		writer.writeByte(extra);
		writer.writeByte(marker);
	}
	
	@Override
	public int getSize()
	{
		// The result is constant whatever the field values are, and the writer is not consulted.
		return 28;
	}
	
	public final ColorIndexStruct getDimensions()
	{
		return dimensions;
	}
	public final void setDimensions(ColorIndexStruct value)
	{
		dimensions = value;
	}
	public final int getPayloadSize()
	{
		return payloadSize;
	}
	public final void setPayloadSize(int value)
	{
		payloadSize = value;
	}
	public final long getOffset()
	{
		return offset;
	}
	public final void setOffset(long value)
	{
		offset = value;
	}
	public final int getLength()
	{
		return length;
	}
	public final void setLength(int value)
	{
		length = value;
	}
	public final short getIndex()
	{
		return index;
	}
	public final void setIndex(short value)
	{
		index = value;
	}
	public final void setCount(int value)
	{
		count = value;
	}
	public final byte getType()
	{
		return type;
	}
	public final void setType(byte value)
	{
		type = value;
	}
	public final byte getAttributes() 
	{
		return attributes;
	}
	public final void setAttributes(byte value) 
	{
		attributes = value;
	}
	public final byte getCompression() 
	{
		return compression;
	}
	public final void setCompression(byte value) 
	{
		compression = value;
	}
	public final byte getPadding() 
	{
		return padding;
	}
	public final void setPadding(byte value)
	{
		padding = value;
	}	
	public final void setSpare(byte value)
	{
		spare = value;
	}
	public final byte getChecksum() 
	{
		return checksum;
	}
	public final void setChecksum(byte value)
	{
		checksum = value;
	}	
}
