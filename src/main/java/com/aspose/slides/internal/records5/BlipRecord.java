/*
 * Holds one picture entry of record type 0xF007. readFrom parses a fixed 36-byte block of fields
 * and, when the record header claims a longer body, one nested record that follows it. writeTo
 * emits the same fields back, followed by the nested record with its own header. The nested
 * record's size drives both refOffset on write and getSize on measure, so the two stay consistent
 * with the bytes actually written.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.util.TypeChecks;

public class BlipRecord extends InnerRecord
{
	public BlipRecord()
	{
		super(0xF007, (byte)2);
	}

	private byte version;
	private byte instance;

	public final void setVersion(byte value)
	{
		version = value;
	}

	public final void setInstance(byte value)
	{
		instance = value;
	}

	private byte[] pictureData;
	/**
	 * Read as a 16-bit value and written masked to 16 bits, so only the low two bytes survive a
	 * round trip.
	 */
	private int dataSize; // unsigned
	private long refOffset; // unsigned
	private long reserved; // unsigned
	private long delayOffset; // unsigned
	private byte marker;
	private byte nameLength;
	private byte tag;
	private byte padding;

	private BinaryBlockRecord extraRecord;

	public final byte[] getPictureData()
	{
		return pictureData;
	}

	public final void setPictureData(byte[] value)
	{
		pictureData = value;
	}

	public final int getDataSize()
	{
		return CommonUtils.intToUnsigned(dataSize);
	}

	public final void setDataSize(int value)
	{
		dataSize = value;
	}

	public final long getRefOffset()
	{
		return refOffset;
	}

	public final void setRefOffset(long value)
	{
		refOffset = value;
	}

	public final void setReserved(long value)
	{
		reserved = value;
	}

	public final long getDelayOffset()
	{
		return delayOffset;
	}

	public final void setDelayOffset(long value)
	{
		delayOffset = value;
	}

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		version = reader.readByte();
		instance = reader.readByte();
		pictureData = reader.readBytes(16);
		dataSize = reader.readUInt16();
		refOffset = reader.readUInt32();
		reserved = reader.readUInt32();
		delayOffset = reader.readUInt32();

		marker = reader.readByte();
		nameLength = reader.readByte();
		tag = reader.readByte();
		padding = reader.readByte();

		// The byte is masked so it is treated as unsigned; any nonzero length aborts the read
		// because no name bytes are parsed.
		if ((int)(nameLength & 0xFF) > 0)
		{
			throw new com.aspose.slides.exceptions.Exception("Found a BLIP with a name and this is not yet supported.");
		}

		// 36 is exactly the number of bytes consumed above (1+1+16+2+4+4+4+4), so a longer body
		// means a nested record follows, which is kept only as a BinaryBlockRecord.
		if (this.getHeader().getLength() > 8 + 28)
		{
			extraRecord = TypeChecks.as(RecordReader.readRecord(reader), BinaryBlockRecord.class);
		}
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		if (extraRecord != null)
		{
			// Recomputed before writing so the stored offset equals the nested record's body plus
			// its 8-byte header; for example, a body of 100 gives 108.
			this.refOffset = (long)((long)(this.extraRecord.getSize() + 8) & 0xFFFFFFFFL);
		}

		output.writeByte(this.version);
		output.writeByte(this.instance);
		output.write(this.pictureData);
		output.writeUInt16(this.dataSize & 0xFFFF);
		output.writeUInt32((long)(this.refOffset & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.reserved & 0xFFFFFFFFL));
		output.writeUInt32((long)(this.delayOffset & 0xFFFFFFFFL));
		output.writeByte(this.marker);
		output.writeByte(this.nameLength);
		output.writeByte(this.tag);
		output.writeByte(this.padding);

		if (extraRecord != null)
		{
			this.extraRecord.writeWithHeader(output);
		}
	}

	@Override
	public int getSize()
	{
		// 2 bytes for version and instance, then the picture data, then 18 bytes of fixed fields;
		// with 16 bytes of picture data that is 36, matching the threshold in readFrom.
		int result = 2 + pictureData.length + 18;
		if (extraRecord != null)
		{
			result += extraRecord.getSize() + 8;
		}

		return result;
	}
}
