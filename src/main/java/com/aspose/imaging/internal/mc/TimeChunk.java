package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// The tIME chunk gives the time of the last image modification.
/// </summary>
public class TimeChunk extends PngChunkWriter {

    /// <summary>
    /// The modification time.
    /// </summary>
    private DateTimeValue time = new DateTimeValue();

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 2                   Year.
    /// 1                   Month.
    /// 1                   Day.
    /// 1                   Hour.
    /// 1                   Minute.
    /// 1                   Second.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        // 11 bytes are the 4 type bytes, a 2-byte year and five 1-byte fields, giving a data
        // length of 7.
        byte[] buffer = new byte[11];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.TIME, buffer, offset);
        offset += 4;

        // Stores the full year as 16 bits, not an offset from any base year.
        EndianConverter.writeBigEndian2(ValueConverter.toUnsignedShort(Integer.valueOf(this.time.getYear()), 9), buffer, offset);

        offset += 2;

        // PNG expects month 1-12, day 1-31, hour 0-23, minute 0-59 and second 0-60, the last
        // allowing a leap second.
        buffer[offset++] = ValueConverter.toUnsignedByte(Integer.valueOf(this.time.getMonth()), 9);
        buffer[offset++] = ValueConverter.toUnsignedByte(Integer.valueOf(this.time.getDay()), 9);
        buffer[offset++] = ValueConverter.toUnsignedByte(Integer.valueOf(this.time.getHour()), 9);
        buffer[offset++] = ValueConverter.toUnsignedByte(Integer.valueOf(this.time.getMinute()), 9);
        buffer[offset] = ValueConverter.toUnsignedByte(Integer.valueOf(this.time.getSecond()), 9);

        return buffer;
    }
}
