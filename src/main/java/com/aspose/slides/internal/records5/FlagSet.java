/*
 * Holds a 32-bit flag word read big-endian from a stream and lets callers test or set single bits
 * in it.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.streams.Stream2;

public class FlagSet
{
    private long privateBits;

    public final void setBit2(boolean value)
    {
        // Both branches mask the result to the low 32 bits; true ORs in 0x04 and false clears it,
        // so with bits 0x0F, false gives 0x0B.
        setBits(value ?
            (getBits() & 0x00000000FFFFFFFFL) | 0x04 :
            (getBits() & 0xFFFFFFFFFFFFFFFBL) & 0x00000000FFFFFFFFL);
    }

    public final boolean isBit3()
    {
        return 0x00 != (getBits() & 0x00000000FFFFFFFFL & 0x08 & 0x00000000FFFFFFFFL);
    }

    public final void setBit3(boolean value)
    {
        setBits(value ?
            (getBits() & 0x00000000FFFFFFFFL) | 0x08 :
            (getBits() & 0xFFFFFFFFFFFFFFF7L) & 0x00000000FFFFFFFFL);
    }

    public final boolean isBit5()
    {
        return 0x00 != (getBits() & 0x00000000FFFFFFFFL & 0x20 & 0x00000000FFFFFFFFL);
    }

    public final long getBits()
    {
        return privateBits;
    }

    public final void setBits(long value)
    {
        privateBits = value;
    }

    public static FlagSet fromClass(Stream2 stream)
    {
        FlagSet fs = new FlagSet();
        // The mask keeps the signed int as unsigned, so a word read as -1 is stored as 4294967295.
        fs.setBits(BigEndianCodec.readInt32(stream) & 0x00000000FFFFFFFFL);
        return fs;
    }
}
