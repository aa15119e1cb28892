/*
 * Key/value pair stored as an unsigned 32-bit key and an unsigned 16-bit value, 6 bytes each way.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class RecordEntry
{

    private long key;
    private int value;

    public long getKey ( )
    {
        return key;
    }

    public int getValue ( )
    {
        return value;
    }

    public RecordEntry(long key, int value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads an unsigned 32-bit key followed by an unsigned 16-bit value.
     */
    RecordEntry(StreamReader2 reader)
    {
        key = reader.readLong();
        value = reader.readUShort();
    }

    void writeTo(EscherOutputStream writer)
    {
        // The mask keeps only the low 32 bits, so a key of 0x100000005 is written as 5.
        writer.writeUInt32(key & 0xFFFFFFFFL);
        writer.writeUInt16(value);
    }
}
