/*
 * Reads a tIME chunk into a date-time value built from seven leading bytes.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads last image modification time chunk.
/// </summary>
public class TimeChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1950960965; // "tIME"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.TimeChunk chunk = new com.aspose.imaging.internal.pngmodel.TimeChunk();
		// Seven bytes are needed: two for the year and one each for month, day, hour, minute and
		// second. Any extra bytes are read but ignored.
		if (length < 7)
		{
			throw new ImageLoadException(StringUtils2.format("Failed to read the tIME chunk data. Invalid chunk length = {0}",
					new Object[]{Integer.valueOf(length)}));
		}

		byte[] data = new byte[length];
		reader.read(data, 0, data.length);

		// The year is big-endian, so the bytes 0x01, 0x02 give 258.
		int year = BigEndianReader.readUnsignedShort(data, 0);
		int month = data[2];
		int day = data[3];
		int hour = data[4];
		int minute = data[5];
		int second = data[6];
		// Each byte is masked with 0xff, so a stored 200 stays 200 instead of becoming negative.
		chunk.setTime(new DateTimeValue(year & 0xffff, month & 0xff, day & 0xff, hour & 0xff, minute & 0xff, second & 0xff));
		return chunk;
	}
}
