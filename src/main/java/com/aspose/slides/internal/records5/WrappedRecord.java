/*
 * Record of type 2041 that wraps one nested record behind a 2-byte prefix: a kind byte and, on
 * write, a byte taken from the inner record's code offset.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.bits.UnsignedConverter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class WrappedRecord extends BaseRecord2
{

    public WrappedRecord()
    {
        getHeader().setType(2041);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        kind = reader.readByte();
        reader.readByte();
        // The body after the 2-byte prefix is parsed as a complete nested record from its own
        // in-memory stream.
        byte[] ms = reader.readBytes((int)(getHeader().getLength() - 2));
        MemoryStream2 ms2 = new MemoryStream2(ms, false);
        StreamReader2 read = new StreamReader2(ms2);
        {
            inner = (BinaryBlockRecord)RecordReader.readRecord(read, null);
            read.close();
        }
    }

    @Override
    public int getSize()
    {
        return 2 + inner.getSize() + 8;
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        int offset = 0;
        if (com.aspose.slides.internal.types.TypeChecks.isInstanceOf(inner, BinaryBlockRecord.class))
        {
            // Multiplying by 257 copies the offset's low byte into the high byte: code offset 3
            // gives 0x0303, and with kind 5 the written word is 0x0305.
            offset = UnsignedConverter.intToUnsigned(((BinaryBlockRecord)inner).getCodeOffset() * (int)257);
        }

        writer.writeUInt16(UnsignedConverter.intToUnsigned((kind & 0xFF) | (offset & 0xFF00)));

        inner.writeRecord(writer);

    }

    private byte kind;

    public final void setKind(int value)
    {
        kind = (byte)value;
    }

    private InnerRecord inner;

    public final InnerRecord getInner()
    {
        return inner;
    }

    public final void setInner(InnerRecord value)
    {
        inner = value;
    }
}
