/*
 * Record of header type 11013 carrying one value; its body is written as two unsigned 32-bit
 * words, the value and then a zero, for a fixed size of 8.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class LongPairRecord extends BaseRecord2
{
    public LongPairRecord()
    {
        getHeader().setType(11013);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        value = reader.readLong();
        // The second field is read and discarded; writeTo always puts 0 in its place.
        reader.readLong();
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        writer.writeUInt32(value & 0xFFFFFFFFL);
        writer.writeUInt32(0L);
    }

    @Override
    public int getSize()
    {
        return 8;
    }

    private long value;

    public final long getValue()
    {
        return value;
    }

    public final void setValue(long value1)
    {
        value = value1;
    }
}
