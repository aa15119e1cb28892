package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents the time of last changes of the image.
 */
public class TimeChunk extends PngChunk
{

	/**
	 * Gets or sets time value of the last modification of file.
	 */
	private DateTimeValue time = new DateTimeValue();

	public DateTimeValue getTime()
	{
		return this.time;
	}
	/**
	 * Unlike the point and color setters, this replaces the reference, so later changes to the
	 * argument show up here.
	 */
	public void setTime(DateTimeValue value)
	{
		this.time = value;
	}	
	
	@Override
	protected byte[] encodeData()
	{
		// sum of lenght is 4 + 7;
		byte[] bytes = new byte[11];
		BigEndianReader.writeLongAsInt32(ChunkType.Time, bytes, 0);		
		// Only the low 16 bits of the year are written; the other fields keep their low byte.
		BigEndianReader.writeInt16(0xFFFF & this.time.getYear(), bytes, 4);
		bytes[6] = (byte)this.time.getMonth();
		bytes[7] = (byte)this.time.getDay();
		bytes[8] = (byte)this.time.getHour();
		bytes[9] = (byte)this.time.getMinute();
		bytes[10] = (byte)this.time.getSecond();
		return bytes;
	}	
}
